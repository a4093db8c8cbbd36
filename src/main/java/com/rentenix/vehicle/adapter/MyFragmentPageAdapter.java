package com.rentenix.vehicle.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentenix.vehicle.app.R;

// car360 安装指南的分页
public class MyFragmentPageAdapter extends FragmentPagerAdapter {

	private static final int[] PAGES = { R.string.car360_install_1, R.string.car360_install_2,
			R.string.car360_install_3, R.string.car360_install_4 };

	public MyFragmentPageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment page = new InstallPage();
		Bundle args = new Bundle();
		args.putInt("text", PAGES[position]);
		page.setArguments(args);
		return page;
	}

	@Override
	public int getCount() {
		return PAGES.length;
	}

	public static class InstallPage extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			TextView text = new TextView(getActivity());
			text.setGravity(Gravity.CENTER);
			text.setPadding(40, 40, 40, 40);
			text.setTextSize(20);
			text.setText(getArguments().getInt("text"));
			return text;
		}
	}
}

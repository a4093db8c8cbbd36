/*
 * Fragment that inflates the weizhang_page_didian_fragment layout and opens
 * WeiZhangDangerDetailActivity when its buttonPoi button is tapped.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rentenix.android.utils.Helper;

public class WeizhangDangerFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.weizhang_page_didian_fragment, container, false);
		
		Button buttonPoi = (Button) view.findViewById(R.id.buttonPoi);
		buttonPoi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Helper.gotoActivity(WeizhangDangerFragment.this, WeiZhangDangerDetailActivity.class, false );
			}
		});
		return view;
	}
}

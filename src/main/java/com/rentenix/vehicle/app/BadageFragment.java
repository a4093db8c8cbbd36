/*
 * A dialog fragment that pages through four views, each inflated from the same item layout, in a
 * ViewPager. onCreateView fills the page list before it attaches the inner adapter, because the
 * adapter serves pages straight from that list by position. The adapter reuses the stored views:
 * it adds one to the pager when a page is needed and removes it again when the pager drops it.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BadageFragment extends DialogFragment {
	private ViewPager mViewPager;
	private List<View> mViewsList;
	private LinearLayout mGroupLayout;
	private ImageView[] mImageViewsArray;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.badage_fragment, null);
		mViewsList = new ArrayList<View>();
		// The loop count must match the 4 returned by getCount, or instantiateItem would read past
		// the end of the list.
		for (int i = 0; i < 4; i++) {
			mViewsList.add(inflater.inflate(R.layout.badage_item_view, null));
		}
		mGroupLayout = (LinearLayout) view
				.findViewById(R.id.badage_group_layout);
		mViewPager = (ViewPager) view.findViewById(R.id.badage_viewpager);
		mViewPager.setAdapter(new ViewPagerAdapter());
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mViewsList.size();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mViewPager.setCurrentItem(0);
		return view;

	}

	/**
	 * Builds one indicator image per page, adds it to the group layout and keeps it in
	 * mImageViewsArray at the same index as its page in mViewsList.
	 */
	private void addIndicateCircle() {
		mImageViewsArray = new ImageView[mViewsList.size()];
		for (int i = 0; i < mViewsList.size(); i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setImageResource(R.drawable.ic_indicate_circle1);
			mImageViewsArray[i] = imageView;
			mGroupLayout.addView(imageView);
		}
	}

	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Fixed to the four pages built in onCreateView; change both together.
			return 4;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key object returned by instantiateItem is the page view itself, so an identity
			// check is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The stored view goes into the pager and is returned as its own key, so the same four
			// view objects are reused rather than inflated again.
			container.addView(mViewsList.get(position));
			return mViewsList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViewsList.get(position));
		}
	}

}

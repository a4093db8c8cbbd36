/*
 * Shows a two-level browser with service categories on the left and the services of the chosen
 * category on the right. onCreateView loads all categories and the first category's services
 * before attaching the adapters. Tapping a category highlights its row, replaces subItems and
 * notifies the right-hand adapter. Tapping a service opens DiDianActivity with the row text, type
 * 2, and the city name and flag from the hosting BizSearchActivity.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rentenix.android.BaseFragment;
import com.rentenix.vehicle.data.DataBizService;
import com.rentenix.vehicle.data.DataBizServiceCategory;
import com.rentenix.vehicle.datamanage.DMBizService;

import java.util.List;

public class BizSearchServiceFragment extends BaseFragment {

	private final String TAG = "BizServiceFragment";

	private ListView mListView;
	private ListView mSubListView;
	private List<DataBizServiceCategory> items;
	private List<DataBizService> subItems;
	/**
	 * The currently highlighted category row. It is reset to the default grey before another row
	 * is marked.
	 */
	private View mBackgroundView;

	private ServiceAdapter adapter;
	private SubServiceAdapter subAdapter;
	private int start = 0;
	private BizSearchActivity mBizSearchActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.viewpager_frag2, container, false);
		
		mBizSearchActivity = (BizSearchActivity) getActivity();
		geneItems();
		geneSubItems();
		mListView = (ListView) view.findViewById(R.id.service_listView1);
		mSubListView = (ListView) view.findViewById(R.id.service_sublistView2);

		adapter = new ServiceAdapter();
		subAdapter = new SubServiceAdapter();
		mListView.setAdapter(adapter);
		mSubListView.setAdapter(subAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Only one row is tracked, so the old highlight is cleared before the tapped row
				// takes its place.
				changeItemBackground();
				mBackgroundView = view;

				view.setBackgroundColor(getResources().getColor(R.color.dion_white_30));
				// The adapters read the fields directly, so assigning a new list and then
				// notifying is enough to redraw the right-hand list.
				subItems = DMBizService.getBizServByCateId(items.get(position).id);
				subAdapter.notifyDataSetChanged();

			}
		});

		mSubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Uses the same city selection as the merchant grid. The located city is sent only
				// when the flag is true.
				boolean cityFlag = mBizSearchActivity.verifySameCity();
				String cityName = mBizSearchActivity.getCityName(cityFlag);
				((BizSearchActivity) getActivity()).getSelectedDistance();
				
				// The category sent is the text shown in the tapped row, which SubServiceAdapter
				// fills from subItems.
				TextView tView = (TextView) view
						.findViewById(R.id.viewpager_frag2_item_textView1);
				Intent it = new Intent(getActivity(), DiDianActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("category", tView.getText().toString());
				bundle.putBoolean("cityFlag", cityFlag);
				bundle.putString("cityName", cityName);
				bundle.putInt("type", 2);
				it.putExtras(bundle);
				startActivity(it);
			}
		});

		return view;
	}

	private void geneItems() {

		items = DMBizService.getAllBizServCate();
	}

	private void geneSubItems() {
		
		// Requires at least one category; the first category's services are shown before any tap.
		subItems = DMBizService.getBizServByCateId(items.get(0).id);
	}

	private void changeItemBackground() {

		// On the first tap nothing is highlighted yet, so there is nothing to reset.
		if (mBackgroundView != null) {
			mBackgroundView.setBackgroundColor(getResources().getColor(R.color.dion_gray_E1));
			mBackgroundView = null;
		}
	}

	private class ServiceAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return items.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.viewpager_frag2_listview_item, null);
			TextView tView = (TextView) view
					.findViewById(R.id.viewpager_frag2_item_textView1);
			// Rows show category names in list order, and the click handler maps a position back
			// to items to get its id.
			tView.setText(items.get(position).name);

			return view;
		}

	}

	private class SubServiceAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return subItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.viewpager_frag2_sublistview_item, null);
			TextView tView = (TextView) view
					.findViewById(R.id.viewpager_frag2_item_textView1);
			tView.setText(subItems.get(position).name);
			return view;
		}
	}
}

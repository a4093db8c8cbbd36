/*
 * Shows business tags from DMBizService in a grid, one background per cell. Tapping a cell opens
 * DiDianActivity with the tag name, type 1, and the city name and flag read from the hosting
 * BizSearchActivity. The cast in onCreateView means the fragment only works inside that activity.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenix.android.BaseFragment;
import com.rentenix.vehicle.data.DataBizTag;
import com.rentenix.vehicle.datamanage.DMBizService;

import java.util.ArrayList;
import java.util.List;

public class BizSearchMerchantFragment extends BaseFragment {

	private GridView mGridView;
	private BizSearchActivity mBizSearchActivity;
	private Button mQueryButton;
	private List<DataBizTag> mBizTagList;
	private static final String TAG = "Vp1Fragment";

	public int[] drawablesArray = { R.drawable.four_s, R.drawable.car_beauty,
			R.drawable.car_repair, R.drawable.parking_lot, R.drawable.gas_station, };
	/**
	 * Indexed directly by grid position, so cell n uses entry n of these seven backgrounds.
	 */
	private int[] backgroundAray = {R.drawable.carapp_form_baike_brand_background, 
			R.drawable.carapp_form_baike_model_background, 
			R.drawable.carapp_form_baike_newcar_background, 
			R.drawable.carapp_form_baike_newphotoes_background, 
			R.drawable.carapp_form_baike_carmationbackground, 
			R.drawable.carapp_form_baike_accident_background, 
			R.drawable.carapp_form_baike_brand_background
	};

	private List<String> mTypeNameList = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.viewpager_frag1, container, false);
		// Loaded once per view creation, and the adapter and click handler index this same list by
		// position.
		mBizTagList = DMBizService.getAllBizTag();
		mBizSearchActivity = (BizSearchActivity) getActivity();
		mGridView = (GridView)view.findViewById(R.id.frag1_biz_listview);
		
		ListviewAdapter adapter = new ListviewAdapter();
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) 
			{
				// The flag decides which city is sent: the located one when it matches or was
				// accepted, otherwise the selected one.
				boolean cityFlag = mBizSearchActivity.verifySameCity();
				String cityName = mBizSearchActivity.getCityName(cityFlag);
				((BizSearchActivity) getActivity()).getSelectedDistance();
				Intent it = new Intent(getActivity(),DiDianActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("category", mBizTagList.get(position).name);
				bundle.putString("cityName", cityName);
				bundle.putBoolean("cityFlag", cityFlag);
				// Type 1 marks a business-tag search. The service fragment sends 2 for the same
				// activity.
				bundle.putInt("type", 1);
				it.putExtras(bundle);
				startActivity(it);	
			}
		});

		return view;
	}

	private class ListviewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mBizTagList.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new item view, and convertView is ignored.
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.viewpager_frag1_listview_item, null);
			TextView textView = (TextView)view.findViewById(R.id.textView_biz_service_tag_name);
			LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.biz_service_tag_layout);
			
			linearLayout.setBackgroundResource(backgroundAray[position]);
			textView.setText(mBizTagList.get(position).name);

			return view;
		}
	}

}

/*
 * Lets the user pick a car series and model for one brand from an expandable list.
 * changeVehicleModel loads the brand's series from DMCarType, then one model list per series, into
 * two lists that share group positions. The adapter draws each series as a group with a thumbnail
 * and an arrow, and each model as a child. A child tap packs brand, series and model into a bundle
 * and returns it to MyCarSelectModelActivity with result code 100. Child 0 of every group is drawn
 * as a default row and returned with model id 0 and a null name. Expanding one group collapses all
 * the others.
 */
package com.rentenix.vehicle.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenix.android.cache.image.ImageManager;
import com.rentenix.android.cache.image.JobOptions;
import com.rentenix.vehicle.data.DataCarTypeBrand;
import com.rentenix.vehicle.data.DataCarTypeModel;
import com.rentenix.vehicle.data.DataCarTypeSeries;
import com.rentenix.vehicle.datamanage.DMCarType;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyCarSelectModel extends Fragment{
	/**
	 * Group data, which stays null until changeVehicleModel runs; getGroupCount reports 0 while it
	 * is null.
	 */
	public List<DataCarTypeSeries> vehicleSeriesList = null;
	/**
	 * Kept in step with vehicleSeriesList: entry i holds the models of series i.
	 */
	private List<List <DataCarTypeModel>> vehicleModelList = null;
	public ExpandableListView vehicleDataView = null;
	private ExpandableListAdapter mExpandableListAdapter;
	private ImageManager mImageManager;
	ImageView carImageView;
	public String vehicleBrand;
	public int brandId;
    public View view = null;
    int indicatorGroupId;
    int indicatorGroupHeight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.fragment_mycar_select_model, container, false);
        mImageManager = ImageManager.getInstance(getActivity());
		// The list is created here, so changeVehicleModel, which clears it and refreshes the
		// adapter, must only be called after onCreateView.
		vehicleModelList = new ArrayList<List <DataCarTypeModel>>();
        vehicleDataView = (ExpandableListView) view.findViewById(R.id.expandableListViewModel);
        mExpandableListAdapter = new ExpandableListAdapter(view.getContext(), mImageManager);    
        vehicleDataView.setAdapter(mExpandableListAdapter);
        
        vehicleDataView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id)
			{
				MyCarSelectModelActivity activity = (MyCarSelectModelActivity) getActivity();

				String selectResultText = new StringBuilder(String.valueOf(vehicleSeriesList.get(groupPosition).name)).append(vehicleModelList.get(groupPosition).get(childPosition).name).toString();
				Intent it = activity.getIntent();
				// New objects copy only id and name from the list entries before they are put into
				// the result bundle.
				DataCarTypeBrand vehicleBrandData = new DataCarTypeBrand(brandId, vehicleBrand);
				DataCarTypeSeries vehicleSeriesData = new DataCarTypeSeries(vehicleSeriesList.get(groupPosition).id, vehicleSeriesList.get(groupPosition).name);
				DataCarTypeModel vehicleModelData = new DataCarTypeModel(vehicleModelList.get(groupPosition).get(childPosition).id, vehicleModelList.get(groupPosition).get(childPosition).name);
				// Position 0 is the row getChildView draws with the default layout, so its model
				// is returned with id 0 and no name.
				if(childPosition == 0){
					vehicleModelData.id = 0;
					vehicleModelData.name = null;
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("vehicleBrandData", vehicleBrandData);
				bundle.putSerializable("vehicleSeriesData", vehicleSeriesData);
				bundle.putSerializable("vehicleModelData", vehicleModelData);
				// The three objects travel nested in one bundle under the extra "vehicleData".
				it.putExtra("vehicleData",bundle);
				activity.setResult(100, it);
				activity.finish();
				// Returning false tells the list view the click was not consumed.
				return false;
			}
        	
        });
        
        vehicleDataView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener(){
        	@Override
			public void onGroupExpand(int groupPosition){
        		// Collapses every group except the one just expanded, so at most one group is open
        		// at a time.
        		for (int i = 0; i < mExpandableListAdapter.getGroupCount(); i++) {
		            if (groupPosition != i) {
		            	vehicleDataView.collapseGroup(i);// 关闭其他分组
		            }
		        }
        	}
        });
		return view;
	}
	
	class ExpandableListAdapter extends BaseExpandableListAdapter
	{
		private LayoutInflater m_Inflater;
		private ImageManager mImageManager;
		private Context m_context;
	
		public ExpandableListAdapter(Context context, ImageManager imageManager)
		{
			mImageManager = imageManager;
			//弃用
			m_context = m_context;
			// The inflater comes from the hosting activity, not from the context argument, so this
			// adapter must be built while the fragment is attached.
			m_Inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public Object getChild(int groupPosition, int childPosition)
		{
			return vehicleModelList.get(groupPosition).get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition)
		{
			return childPosition;
		}

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = m_Inflater.inflate(R.layout.list_item_carmodel, null);
			}
			
			TextView carModel = (TextView) convertView.findViewById(R.id.vehicle_model);
			
			LinearLayout defaultLinearLayout = (LinearLayout) convertView.findViewById(R.id.vehicle_default_Linearlayout);
			LinearLayout modelLinearLayout = (LinearLayout) convertView.findViewById(R.id.vehicle_model_Linearlayout);
			// Visibility is set both ways because convertView may be a recycled row from another
			// position.
			if(childPosition==0){//默认车型
				defaultLinearLayout.setVisibility(View.VISIBLE);
				modelLinearLayout.setVisibility(View.GONE);
			}else{//非默认车型
				defaultLinearLayout.setVisibility(View.GONE);
				modelLinearLayout.setVisibility(View.VISIBLE);
			}
			
            // The model name is set whichever layout is showing, including on the default row.
            carModel.setText(vehicleModelList.get(groupPosition).get(childPosition).name);
            carModel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			return convertView;
		}

		public int getChildrenCount(int groupPosition)
		{

			// After onCreateView, vehicleModelList is never null, so the count comes from the
			// model list at the same group position.
			return vehicleModelList == null ? 0 : vehicleModelList.get(groupPosition)
			        .size();
		}

		public Object getGroup(int groupPosition)
		{

			return vehicleModelList.get(groupPosition);
		}

		public int getGroupCount()
		{
			return vehicleSeriesList == null ? 0 : vehicleSeriesList.size();
		}

		public long getGroupId(int groupPosition)
		{
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
		{
			if (view == null)
			{
				view = m_Inflater.inflate(R.layout.mycar_list_item_series, null);
			}
			ImageView arrawImageView = (ImageView) view.findViewById(R.id.imageView_arrow);
			// The arrow points down when the group is collapsed and up when it is expanded; each
			// bind sets it again for recycled views.
			if (!isExpanded)
			{
				arrawImageView.setImageResource(R.drawable.app_mgr_pri_arrow_down);
			}
			else
			{
				arrawImageView.setImageResource(R.drawable.app_mgr_pri_arrow_up);
			}
			
			TextView text = (TextView) view.findViewById(R.id.vehicle_series);
			carImageView = (ImageView) view.findViewById(R.id.model_imageView);
	    	// The thumbnail path is derived from the series id. carImageView is a shared field and
	    	// ends up holding the image view of the last group bound.
	    	mImageManager.loadImage(DataCarTypeSeries.getImageSmallPath(vehicleSeriesList.get(groupPosition).id), carImageView, false, new JobOptions());
	    	text.setText(vehicleSeriesList.get(groupPosition).name);
			
			return view;
		}

		public boolean hasStableIds()
		{
			return true;
		}

		
		public boolean isChildSelectable(int groupPosition, int childPosition)
		{
			return true;
		}

	}

	/**
	 * Replaces the whole data set for one brand. It fetches the series, the brand name and, in
	 * series order, each series' model list, so group indexes stay aligned. For example, a brand
	 * with 3 series yields 3 groups, each sized by its own model list.
	 */
	public void changeVehicleModel(int brandId)
	{
		this.brandId = brandId;
		vehicleSeriesList = DMCarType.getSeriesByBrandId(brandId);
		vehicleBrand = DMCarType.getBrandDataById(brandId).name;
		vehicleModelList.clear();
		for(DataCarTypeSeries vehicleSeriesData : vehicleSeriesList){
    		vehicleModelList.add(DMCarType.getModelBySeriesId(vehicleSeriesData.id));
    	}
		mExpandableListAdapter.notifyDataSetChanged();
	}
}

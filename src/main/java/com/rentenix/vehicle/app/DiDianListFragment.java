/*
 * Shows a paged list of cloud-search points, merchants when mType is 1 and service points when it
 * is 2, and lets the user narrow it by region, category and a nearby/default filter picked from
 * one shared drop-down popup. onCreateView reads the arguments, builds the three popup contents
 * and starts location; the location callback fires the first nearby search. Every filter pick,
 * pull-to-refresh or load-more then calls LBSCloudSearch with the shared fields mType,
 * mSerachRegion, mSearchType, pageIndex and isNearby. Results come back through getSearchResult,
 * which fills mPoiList, refreshes the list adapter and pushes the same list to a DiDianMapFragment
 * handed to the host activity in onAttach. The host activity must implement both callback
 * interfaces declared here.
 */
package com.rentenix.vehicle.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.model.LatLng;
import com.rentenix.android.BaseFragment;
import com.rentenix.android.cache.image.ImageManager;
import com.rentenix.android.cache.image.JobOptions;
import com.rentenix.android.xlistview.XListView;
import com.rentenix.vehicle.data.DataBizService;
import com.rentenix.vehicle.data.DataBizServiceCategory;
import com.rentenix.vehicle.data.DataBizTag;
import com.rentenix.vehicle.datamanage.DMBizService;
import com.rentenix.vehicle.util.baidumap.DataCarPoi;
import com.rentenix.vehicle.util.baidumap.LBSCloudSearch;
import com.rentenix.vehicle.util.baidumap.LBSLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点列表
 */
public class DiDianListFragment extends BaseFragment implements XListView.IXListViewListener,
		LBSLocation.OnLocationCompleteListenner, LBSCloudSearch.OnLBSSearchCompleteListenner {

	private static final String	TAG	= "DiDianListFragment";
	
	private XListView mBizListview; //商户列表
	
	/**
	 * 1:商家；2：服务点
	 */
	public int mType;
	private LayoutInflater					mInflater;
	private LinearLayout mProgressLayout;
	private LinearLayout mContentLayout;

	private PopupWindow				popuwindow;

	/**
	 * Labels for the sort popup, in row order; only the "附近" entry switches to nearby search, and
	 * every other entry runs the same region-based local search.
	 */
	private String[] strFilterArray = new String[] { "附近", "默认", "认证商家", "推荐商家" };
	/**
	 * Region labels shown by RegionAdapter; its 11 entries match the count of 11 rows
	 * RegionAdapter reports for 郑州, and "全部地区" is mapped back to the whole city when picked.
	 */
	private String[] strZhengzhouRegionArray = new String[] { "全部地区","金水区","二七区", "中原区", "管城区", "惠济区",
	 "登封市", "新郑市", "新密市", "巩义市", "上街区" };
	
	/**
	 * 位置管理工具类
	 */
	private LBSLocation mLBSLocation;
	
	/**
	 * 百度云搜索管理工具类
	 */
	private LBSCloudSearch mLBSCloudSearch;

	/**
	 * 商家列表的数据适配器
	 */
	private DidianListAdapter mDidianAdapter;

	/**
	 * 商户数据源（商户列表）
	 */
	public ArrayList<DataCarPoi> mPoiList = new ArrayList<DataCarPoi>();

	/**
	 * 当前第几页
	 */
	private int						pageIndex;
	/**
	 * 每页加载的数量
	 */
	private int						pageSize	= 25;

	private ImageManager mImageManager;

	/**
	 * 用户当前位置
	 */
	private LatLng mLatLng;

	private TextView				mDistanceTextView1;
	private TextView				mClassifyTextView2;
	private TextView				mFilterTextView3;
	
	/**
	 * Starts as the "cityName" argument and is passed as the region of every local search.
	 */
	public String					mSerachRegion; // 查询区域
	public String					mSearchType; // 查询分类

	private LinearLayout mDistanceLayout;
	private LinearLayout mQueryLayout;
	private LinearLayout mSortLayout;

	/**
	 * Content views for the single popup window; PopupWindowListener swaps whichever one matches
	 * the tapped header into the popup.
	 */
	private View mDistanRegionView;
	private View mQueryView;
	private View mFilterView;
	private ListView mDistanceListview	;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Arguments must be present: "category" becomes the initial category (showTextView needs
		// it non-null), "type" defaults to 1 (merchants), and "cityName" is both the first search
		// region and the fallback for "全部地区".
		final View view = inflater.inflate(R.layout.didian_list_fragment, container, false);
		
		mImageManager = ImageManager.getInstance(getActivity());
		Bundle bundle = getArguments();

		mSearchType = bundle.getString("category");
		mType = bundle.getInt("type", 1);
		mSerachRegion = bundle.getString("cityName");
		
		mProgressLayout = (LinearLayout) view.findViewById(R.id.didian_progress_layout);
		mContentLayout = (LinearLayout) view.findViewById(R.id.didian_content_layout);
		
		mDistanceTextView1 = (TextView) view.findViewById(R.id.top_distance_textview1);
		mClassifyTextView2 = (TextView) view.findViewById(R.id.top_classification_textview2);
		mFilterTextView3 = (TextView) view.findViewById(R.id.top_filter_textview3);
		
		mBizListview = (XListView) view.findViewById(R.id.didian_list);
		mBizListview.setXListViewListener(this);
		mBizListview.setPullLoadEnable(true);
		
		mDidianAdapter = new DidianListAdapter(view.getContext());
		mBizListview.setAdapter(mDidianAdapter);
		mBizListview.setOnItemClickListener(new Didian_listClickListener());
		
		mDistanceLayout = (LinearLayout) view.findViewById(R.id.list_frag_distance_layout);
		mDistanceLayout.setOnClickListener(new PopupWindowListener());
		mQueryLayout = (LinearLayout) view.findViewById(R.id.list_frag_query_layout);
		mQueryLayout.setOnClickListener(new PopupWindowListener());
		mSortLayout = (LinearLayout) view.findViewById(R.id.list_frag_sort_layout);
		mSortLayout.setOnClickListener(new PopupWindowListener());
		mInflater = LayoutInflater.from(getActivity());
		
		final boolean cityFlag = bundle.getBoolean("cityFlag");
		cityName = bundle.getString("cityName");

		showTextView(mDistanceTextView1, mClassifyTextView2, cityFlag);
		
		// 初始化筛选view
		// 区域下拉框
		mDistanRegionView = inflater.inflate(R.layout.include_viewclassify_listview, null);
		mDistanceListview = (ListView) mDistanRegionView.findViewById(R.id.include_classify_listView);
		
		// RegionAdapter gets the initial city name, so the region list only has rows when that
		// city is 郑州.
		mDistanceListview.setAdapter(new RegionAdapter(cityFlag, mSerachRegion));
		mDistanceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With cityFlag set, a pick changes the region and forces default mode; without it
				// the region list only re-runs the current search from page 0 without changing any
				// label.
				if(cityFlag) {
					popuwindow.dismiss();
					mSerachRegion = strZhengzhouRegionArray[position];
					// "全部地区" means no district filter, so the search falls back to the whole city
					// name.
					if("全部地区".equals(strZhengzhouRegionArray[position])) {
						mSerachRegion = cityName;
					}
					classifyTextview(mDistanceTextView1, strZhengzhouRegionArray[position]);
					Log.d(TAG, "mSerachRegion--" + mSerachRegion);
					pageIndex = 0;
					isNearby = false;
					// Picking a district leaves nearby mode, so the sort label is reset to match
					// the local search that follows.
					mFilterTextView3.setText("默认");
					mLBSCloudSearch.poiCloudLocalSearch(mType, mSerachRegion,
							mSearchType, pageSize, pageIndex);
					// The progress layout stays visible until getSearchResult swaps it back to the
					// content layout.
					mProgressLayout.setVisibility(View.VISIBLE);
					mContentLayout.setVisibility(View.GONE);
				} else  {
					popuwindow.dismiss();
					pageIndex = 0;
					if(isNearby) {
						mLBSCloudSearch.poiCloudNearbySearch(mLatLng, 50000, mType,
								mSearchType, pageSize, pageIndex);
					} else {
						mLBSCloudSearch.poiCloudLocalSearch(mType, mSerachRegion,
								mSearchType, pageSize, pageIndex);
					}
					
					mProgressLayout.setVisibility(View.VISIBLE);
					mContentLayout.setVisibility(View.GONE);
				}
			}
			
		});
		// Merchants get a single list of business tags; service points get a two-level picker of
		// categories and their services.
		if (mType == 1) { // 商家
			mQueryView = inflater.inflate(R.layout.include_viewclassify_listview, null);
			mBizTagList = DMBizService.getAllBizTag();
			
			ListView merchantListView = (ListView) mQueryView.findViewById(R.id.include_classify_listView);
			merchantListView.setAdapter(new MerchantAdapter());
			merchantListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					popuwindow.dismiss();
					classifyTextview(mClassifyTextView2, mBizTagList.get(position).name);
					mSearchType = mBizTagList.get(position).name;
					pageIndex = 0;
					if(isNearby) {
						mLBSCloudSearch.poiCloudNearbySearch(mLatLng, 50000, mType,
								mSearchType, pageSize, pageIndex);
					} else {
						mLBSCloudSearch.poiCloudLocalSearch(mType, mSerachRegion,
								mSearchType, pageSize, pageIndex);
					}
					
					mProgressLayout.setVisibility(View.VISIBLE);
					mContentLayout.setVisibility(View.GONE);
				}
			});
		} else { // 服务点
			mQueryView = inflater.inflate(R.layout.include_view_double_listview, null);
			
			final ListView serviceListView = (ListView) mQueryView.findViewById(R.id.service_listView1);
			final ListView subServiceListView = (ListView) mQueryView.findViewById(R.id.service_sublistView2);
			
			mBizCategoryList = DMBizService.getAllBizServCate();
			// Precondition: the service-category list must hold at least one entry, because the
			// sub-list starts with the services of the first category.
			mBizSubList = DMBizService.getBizServByCateId(mBizCategoryList.get(0).id);
			final SubServiceAdapter subServiceAdapter = new SubServiceAdapter();
			
			serviceListView.setAdapter(new ServiceAdapter());
			subServiceListView.setAdapter(subServiceAdapter);
			serviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
					// Only one category row is highlighted: the previously stored row is reset to
					// gray before this one is stored and painted.
					changeItemBackground();
					mBackgroundView = itemView;
					itemView.setBackgroundColor(getResources().getColor(R.color.dion_white_30));

					// Replacing mBizSubList and notifying is enough, because SubServiceAdapter
					// reads the field directly on every call.
					mBizSubList = DMBizService.getBizServByCateId(mBizCategoryList.get(position).id);
					subServiceAdapter.notifyDataSetChanged();
				}
			});
			
			subServiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
					popuwindow.dismiss();
					classifyTextview(mClassifyTextView2, mBizSubList.get(position).name);
					// The chosen service name becomes the search category;
					// BizServiceDetailsActivity later maps it back to an id.
					mSearchType = mBizSubList.get(position).name;
					pageIndex = 0;
					
					if(isNearby) {
						mLBSCloudSearch.poiCloudNearbySearch(mLatLng, 50000, mType,
								mSearchType, pageSize, pageIndex);
					} else {
						mLBSCloudSearch.poiCloudLocalSearch(mType, mSerachRegion,
								mSearchType, pageSize, pageIndex);
					}
					mProgressLayout.setVisibility(View.VISIBLE);
					mContentLayout.setVisibility(View.GONE);
				}
			});
		}
		mFilterView = mInflater.inflate(R.layout.include_view_listview, null);
		ListView filterListView = (ListView) mFilterView.findViewById(R.id.include_listView);
		filterListView.setAdapter(new FilterAdapter());
		filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				mFilterTextView3.setText(strFilterArray[position]);
				// Nearby mode ignores the district, so the region label is reset to "全部地区" to
				// reflect that.
				if ("附近".equals(strFilterArray[position])) {
					isNearby = true;
					pageIndex = 0;
					mDistanceTextView1.setText("全部地区");
					mLBSCloudSearch.poiCloudNearbySearch(mLatLng, 50000, mType,
							mSearchType, pageSize, pageIndex);
					mProgressLayout.setVisibility(View.VISIBLE);
					mContentLayout.setVisibility(View.GONE);
				} else {
					isNearby = false;
					pageIndex = 0;
					mLBSCloudSearch.poiCloudLocalSearch(
							mType, mSerachRegion, mSearchType, pageSize, pageIndex);
					mProgressLayout.setVisibility(View.VISIBLE);
					mContentLayout.setVisibility(View.GONE);
				} 
				popuwindow.dismiss();
			}
		});
		
		setUpPopUpWindow();
		
		// The click handlers above read mLBSCloudSearch only when tapped, so it just has to be set
		// before the view is returned.
		mLBSCloudSearch = LBSCloudSearch.getInstance(); // 定位前即可筛选
		mLBSCloudSearch.setOnLBSSearchCompleteListenner(this);
		// The first search normally starts from getLocation once a fix arrives, using isNearby's
		// initial true value.
		mLBSLocation = LBSLocation.getInstance(getActivity()); // 开始定位
		mLBSLocation.setOnLocationCompleteListenner(this);
		mLBSLocation.startLocation();
		
		return view;
	}

	/**
	 * Whole-city name from the arguments; used when "全部地区" is picked and passed to the map on
	 * every refresh.
	 */
	public String cityName;
	
	/**
	 * Requires mSearchType to be non-null; the category label is shortened by the same rule as
	 * classifyTextview.
	 */
	public void showTextView(TextView distance, TextView classifyText, boolean flag) {
		distance.setText("全部地区");
		if(mSearchType.length() > 4) {
			classifyText.setText(mSearchType.substring(0, 3) + "...");
		}else {
			classifyText.setText(mSearchType);
		}
	}

	@SuppressLint("InlinedApi")
	private void setUpPopUpWindow() {
		popuwindow = new PopupWindow(getActivity());
		
		// 设置popupWindow弹出窗体的宽
		popuwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置popupWindow弹出窗体的高
		popuwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置popupWindow弹出窗体可点击
		popuwindow.setTouchable(true);
		// 设置popupWindow弹出窗体可聚焦
		popuwindow.setFocusable(true);
	}

	/**
	 * Names longer than 4 characters are cut to their first 3 plus "..."; for example a
	 * 6-character name shows 3 characters and "...", while a 4-character name such as "认证商家" shows
	 * whole.
	 */
	private void classifyTextview(TextView classify, String string) {
		if(string.length()>4) {
			classify.setText(string.substring(0, 3) + "...");
		}else {
			classify.setText(string);
		}
	}

	/**
	 * 通知商家列表刷新
	 */
	public void onIpListUpdated() {
		mDidianAdapter.notifyDataSetChanged();
	}

	/**
	 * 商家列表的适配器
	 */
	public class DidianListAdapter extends BaseAdapter {
		/**
		 * Inflater
		 */
		private LayoutInflater	m_Inflater;

		public DidianListAdapter(Context mcontext) {
			this.m_Inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return mPoiList == null ? 0 : mPoiList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final DataCarPoi dataCarPoi = mPoiList.get(position);

			if (convertView == null) {
				convertView = m_Inflater.inflate(R.layout.biz_merchant_listview_item, null);
			}
			
			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView_biz_url);
			JobOptions jobOptions = new JobOptions();
			
			// A fresh JobOptions is made for each row, and the image is loaded into the possibly
			// recycled ImageView.
			mImageManager.loadImage(dataCarPoi.bizPhotoUrl, imageView, false, jobOptions);
			
			TextView name = (TextView) convertView.findViewById(R.id.merchant_name_textview);
			name.setText(dataCarPoi.name);
			
			TextView service = (TextView) convertView.findViewById(R.id.merchant_service_textview);
			// bizTag holds comma-separated service ids; at most the first 4 are turned into names
			// joined by "，", the last separator is dropped and "..." appended. For example "3,5"
			// becomes the two service names with one "，" between them and "..." after.
			if(dataCarPoi.bizTag != null) {
				String strName = "";
				String[] serviceIds = dataCarPoi.bizTag.split(",");
				for(int i=0; i<serviceIds.length; i++) {
					if(i < 4) {
						strName += DMBizService.getServiceNameById(serviceIds[i]) + "，";
					}else {
						break;
					}
				}
				service.setText(strName.substring(0, strName.length() - 1) + "...");
			}else {
				service.setText("");
			}
			
			TextView address = (TextView) convertView.findViewById(R.id.merchant_address_textview);
			address.setText(dataCarPoi.baiduAddr);

			return convertView;
		}
	}

	/**
	 * Category row currently painted as selected in the service-point picker, or null when none
	 * is.
	 */
	private View mBackgroundView;

	/**
	 * Resets the stored row to the unselected gray and forgets it; the caller stores and paints
	 * the new row.
	 */
	private void changeItemBackground() {
		if (mBackgroundView != null) {
			mBackgroundView.setBackgroundColor(getResources().getColor(R.color.dion_gray_E1));
			mBackgroundView = null;
		}
	}

	private class FilterAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return strFilterArray.length;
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
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.include_view_listview_item, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.include_listview_item_textView);
			textView.setText(strFilterArray[position]);
			return convertView;
		}
	}

	 /**
	 * 商家分类（标签）数据源
	 */
	 private List<DataBizTag> mBizTagList;

	private class MerchantAdapter extends BaseAdapter {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.include_view_listview_item, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.include_listview_item_textView);
			textView.setText(mBizTagList.get(position).name);
			return convertView;
		}
	}

	/**
	 * 服务点分类(大类别)数据源
	 */
	private List<DataBizServiceCategory> mBizCategoryList;

	/**
	 * 服务点分类(子类)数据源
	 */
	private List<DataBizService> mBizSubList;

	private class ServiceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mBizCategoryList.size();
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
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.viewpager_frag2_listview_item, null);
			}
			TextView tView = (TextView) convertView.findViewById(R.id.viewpager_frag2_item_textView1);
			tView.setText(mBizCategoryList.get(position).name);
			return convertView;
		}
	}

	private class SubServiceAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mBizSubList.size();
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
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.viewpager_frag2_sublistview_item, null);
			}
			TextView tView = (TextView) convertView.findViewById(R.id.viewpager_frag2_item_textView1);
			tView.setText(mBizSubList.get(position).name);
			return convertView;
		}
	}

	/**
	 * All three headers share one PopupWindow; each tap replaces its content view and anchors it
	 * under the tapped header.
	 */
	private class PopupWindowListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.list_frag_distance_layout:
					popuwindow.setContentView(mDistanRegionView);
					popuwindow.showAsDropDown(v);
					break;
				case R.id.list_frag_query_layout:
					popuwindow.setContentView(mQueryView);
					popuwindow.showAsDropDown(v);
					break;
				case R.id.list_frag_sort_layout:
					popuwindow.setContentView(mFilterView);
					popuwindow.showAsDropDown(v);
					break;
			}
		}
	}

	/**
	 * 商家列表点击事件
	 */
	private class Didian_listClickListener implements AdapterView.OnItemClickListener {
		/**
		 * Row positions in this list are one ahead of mPoiList indexes, so position p is read from
		 * mPoiList index p - 1.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.d(TAG, "onItemClick long:" + id);
			Log.d(TAG, "getCount--" + mBizListview.getCount());
			Log.d(TAG, "getCount " + mBizListview.getFooterViewsCount());
			Log.d(TAG, "arg2 " + position);
			
			Intent it = new Intent();
			if (mType == 1) {
				it.setClass(getActivity(), BizMerchantDetailsActivity.class);
				it.putExtra("bizUUID", mPoiList.get(position - 1).bizUUID);
				startActivity(it);
			} else if (mType == 2) {
				it.setClass(getActivity(), BizServiceDetailsActivity.class);
				it.putExtra("bizName", mPoiList.get(position - 1).name);
				it.putExtra("bizUUID", mPoiList.get(position - 1).bizUUID);
				// The service id is looked up from the currently selected category name, not from
				// the tapped point.
				it.putExtra("bizServiceId", DMBizService.getServIdByName(mSearchType) );
				startActivity(it);
			}
		}
	}
	
	/**
	 * Told after each result so the host can react before the map markers are refreshed.
	 */
	private DiDianListFragmentCallBack diDianListFragmentCallBack;

	public interface DiDianListFragmentCallBack {
		public void doNotify();
	}
	
	//地图Fragment回调用
	private DiDianListFragmentGetMapCallBack diDianListFragmentGetMapCallBack;
	
	/**
	 * Created with the fragment so it already exists when onAttach hands it to the host activity.
	 */
	private DiDianMapFragment diDianMapFragment = new DiDianMapFragment();

	public interface DiDianListFragmentGetMapCallBack {
		public void doNotify(DiDianMapFragment diDianMapFragment);
	}
	
	/**
	 * Throws IllegalStateException unless the activity implements both callback interfaces, then
	 * immediately gives it the map fragment that getSearchResult keeps refreshing.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if (!(activity instanceof DiDianListFragmentCallBack)) {
			throw new IllegalStateException("DiDianListFragment所在的Activity必须实现DiDianListFragmentCallBack接口");
		}
		this.diDianListFragmentCallBack = (DiDianListFragmentCallBack) activity;
		
		if (!(activity instanceof DiDianListFragmentGetMapCallBack)) {
			throw new IllegalStateException("DiDianListFragment所在的Activity必须实现DiDianListFragmentCallBack接口");
		}
		this.diDianListFragmentGetMapCallBack = (DiDianListFragmentGetMapCallBack) activity;
		this.diDianListFragmentGetMapCallBack.doNotify(diDianMapFragment);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		this.diDianListFragmentCallBack = null;
	}
	
	/**
	 * Releases the search helper, and unregisters from location only if this fragment is still the
	 * registered listener, leaving any other registered listener in place.
	 */
	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy Called");
		if ( mLBSCloudSearch != null ) {
			mLBSCloudSearch.destroy();
		}
		if (mLBSLocation != null && mLBSLocation.mOnLocationCompleteListenner == this) { // 定位未返回就离开时注销监听
			mLBSLocation.setOnLocationCompleteListenner(null);
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause(){
		Log.d(TAG, "onPause Called");
		super.onPause();
	}
	
	@Override
	public void onResume(){
		Log.d(TAG, "onResume Called");
		super.onResume();
	}

	/**
	 * Starts true because the first search, made from getLocation, is a nearby search.
	 */
	private boolean isNearby = true;
	
	/**
	 * Pull-to-refresh repeats the current mode from page 0; getSearchResult then replaces the list
	 * rather than appending.
	 */
	@Override
	public void onRefresh() {
		pageIndex = 0;
		if(isNearby) {
			mLBSCloudSearch.poiCloudNearbySearch(mLatLng, 50000, mType,
				mSearchType, pageSize, pageIndex);
		}else {
			mLBSCloudSearch.poiCloudLocalSearch(mType, mSerachRegion,
				mSearchType, pageSize, pageIndex);
		}
	}

	/**
	 * Asks for the next page in the current mode; getSearchResult appends it because pageIndex is
	 * no longer 0.
	 */
	@Override
	public void onLoadMore() {
		pageIndex++;
		if(isNearby) {
			mLBSCloudSearch.poiCloudNearbySearch(mLatLng, 50000, mType,
				mSearchType, pageSize, pageIndex);
		}else {
			mLBSCloudSearch.poiCloudLocalSearch(mType, mSerachRegion,
				mSearchType, pageSize, pageIndex);
		}
	}

	/**
	 * Ends both the refresh and the load-more indicators, whichever one started the request.
	 */
	private void onLoad() {
		mBizListview.stopRefresh();
		mBizListview.stopLoadMore();
		mBizListview.setRefreshTime("刚刚");
	}

	//获取搜索结果（商户列表）
	@Override
	public void getSearchResult(CloudSearchResult result, int error) {
		// Load-more is re-enabled first and turned off again only when there is an error, no data
		// or every result is already loaded.
		mBizListview.setPullLoadEnable(true);
		// Only -1 and 0 are handled; any other error code leaves the list, progress layout and map
		// unchanged.
		if (error == -1) { // 网络异常
			showToast("网络异常！未获取到商家信息！", Toast.LENGTH_LONG);
			mBizListview.setPullLoadEnable(false);
			mProgressLayout.setVisibility(View.GONE);
			mContentLayout.setVisibility(View.VISIBLE);
			// On a network error the list is emptied and the empty list still goes to the host
			// callback and the map, so both drop the old points.
			mPoiList.clear();
			
			mDidianAdapter.notifyDataSetChanged();
			//刷新地图标注
			diDianListFragmentCallBack.doNotify();
			diDianMapFragment.refreshMapMarke(mPoiList, mSerachRegion, cityName);
			
			onLoad();
		} else if(error == 0) {
			mProgressLayout.setVisibility(View.GONE);
			mContentLayout.setVisibility(View.VISIBLE);
			List<CloudPoiInfo> poiList = result == null ? null : result.poiList;
			// An empty or missing result also clears the list, whatever page was requested.
			if (result == null || poiList == null  || poiList.size() <= 0) { // 未获取商家信息
				mBizListview.setPullLoadEnable(false);
				showToast("未获取到商家信息", Toast.LENGTH_SHORT);
				mProgressLayout.setVisibility(View.GONE);
				mContentLayout.setVisibility(View.VISIBLE);
				mPoiList.clear();
			} else { // 获取到商家信息
				// Page 0 replaces the old points; later pages are appended after them.
				if (pageIndex == 0) { // 第一页数据
					mPoiList.clear();
				} 
			
				for(CloudPoiInfo poiInfo : poiList) {
					DataCarPoi dataCarPoi = new DataCarPoi();
					dataCarPoi.setByCloudPoiInfo(poiInfo);
					mPoiList.add(dataCarPoi);
				}
				
				// Load-more stops once the list holds every reported result; for example with a
				// total of 60 and pages of 25, the list grows 25, 50, 60 and paging is turned off
				// after the third page.
				if (result.total == mPoiList.size()) {
					mBizListview.setPullLoadEnable(false);
				}
				
			}
			mDidianAdapter.notifyDataSetChanged();
			//刷新地图标注
			diDianListFragmentCallBack.doNotify();
			diDianMapFragment.refreshMapMarke(mPoiList, mSerachRegion, cityName);
			
			onLoad();
		}
	}

	/**
	 * Lists region names for the popup; rows exist only when the given city is 郑州, and each row is
	 * taken from strZhengzhouRegionArray by position.
	 */
	private class RegionAdapter extends BaseAdapter {
		private static final int NON_LOCAL_CITY_TYPE = 1;
		private static final int NATIVE_CITY_TYPE = 0;
		
		private boolean flag;
		private String cityName;
		
		public RegionAdapter(boolean flag, String cityName) {
			this.flag = flag;
			this.cityName = cityName;
		}

		@Override
		public int getCount() {
			int count = 0;
			if("郑州".equals(cityName)) {
				count = 11;
			}else if("新乡".equals(cityName)) { 
				
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * With flag set, row 0 gets its own view type so its recycled views stay separate from the
		 * other rows; each branch below inflates the same item layout.
		 */
		@Override
		public int getViewTypeCount() {
			return flag ? 2 : 1;
		}
		
		@Override
		public int getItemViewType(int position) {
			return flag && (position == 0)? NATIVE_CITY_TYPE: NON_LOCAL_CITY_TYPE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			Log.d(TAG, "type:" + type);
			if (convertView == null) {
				if(flag) {
					if(type == NATIVE_CITY_TYPE) {
						convertView = LayoutInflater.from(getActivity()).inflate(R.layout.include_view_listview_item, null);
					}else {
						convertView = LayoutInflater.from(getActivity()).inflate(R.layout.include_view_listview_item, null);
					}
				}else {
					convertView = LayoutInflater.from(getActivity()).inflate(R.layout.include_view_listview_item, null);
				}
			}
			TextView nonTextView = (TextView) convertView.findViewById(R.id.include_listview_item_textView);
			nonTextView.setText(strZhengzhouRegionArray[position]);
			return convertView;
		}
	}

	/**
	 * Called when the location search is  complete.
	 * @param bdLocation The location information.
	 */
	@Override
	public void getLocation(BDLocation bdLocation) {
		// The fix is kept in mLatLng so every later nearby search, refresh and load-more uses it.
		mLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
		
		mLBSCloudSearch = LBSCloudSearch.getInstance();
		mLBSCloudSearch.setOnLBSSearchCompleteListenner(this);
		// Runs a nearby search with the current pageIndex, and registers this fragment as the
		// search listener again before doing so.
		mLBSCloudSearch.poiCloudNearbySearch(mLatLng, 50000, mType,
				mSearchType, pageSize, pageIndex);
		
		// Drops the previous points; getSearchResult refills the list when the nearby results
		// arrive.
		if(mPoiList != null || mPoiList.size() != 0) {
			mPoiList.clear();
		}
	}

}

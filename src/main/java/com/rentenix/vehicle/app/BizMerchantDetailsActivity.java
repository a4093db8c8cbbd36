/*
 * Shows one business's details on three tabbed pages (introduction, services, products) and loads
 * their content from a network API. onCreate wires the tab labels, a ViewPager and an underline
 * indicator to three fragment instances that it creates once. It then calls launchAsynTask to
 * request the business by the UUID from the intent extras. The task's handleResult turns the JSON
 * reply into a BizContentApiRespBean through getBizContentApiRespBean. onPostExecute hands that
 * bean to all three fragments as a shared argument bundle before revealing the content. Tab clicks
 * and page swipes both keep the selected tab label blue and the others black.
 */
package com.rentenix.vehicle.app;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorrelix.api.response.ApiRespBean;
import com.dorrelix.api.response.BizContentApiRespBean;
import com.dorrelix.api.response.BizServiceDetail;
import com.rentenix.android.BaseActivity;
import com.rentenix.android.BaseFragment;
import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataBizBase;
import com.rentenix.vehicle.network.ApiAsynTask;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BizMerchantDetailsActivity extends BaseActivity {
	private static final String TAG = "BizMerchantDetailsActivity";
	
	/**
	 * Kept so that onDestroy can cancel a request that is still running.
	 */
	private BizContentApiAsynTask bizContentApiAsynTask;
	/**
	 * Shown while the request runs; it is swapped with bizContentLayout, which stays hidden until
	 * a usable result arrives.
	 */
	private LinearLayout bizContentProgressLayout;
	private LinearLayout bizContentLayout;
	
	 private ImageView mMerchantImageView;
	 private ImageView mBadgeImageView;
	 
	 private View mPopupWindowView;
	 
	 private ImageView[] mImageViewArray; 
	 private ImageView mCircleImageView1, mCircleImageView2, mCircleImageView3;
	 private ImageView[] mCircleImageViewArray;
	 private int[] mDrawableArray = { R.drawable.ce_badge, R.drawable.ce_badge, R.drawable.ce_badge};  
	
	 private TextView mBusinessNameTextView;
	 
	 private TextView bizIntroductionView;
	 private TextView bizServiceView;
	 private TextView bizProductView;
	 
	 private ViewPager mViewPager;
	 
	 private LinearLayout mRootLayout;
	 
	 private DataBizBase mDataBizBase;
	 
	 /**
	  * Created once in onCreate and returned by MypagerAdapter, so the bundle set in onPostExecute
	  * reaches the same objects the pager shows.
	  */
	 private BizIntroductionFragment bizIntroductionFragment;
	 private BizServiceFragment bizServiceFragment;
	 private BizProductFragment bizProductFragment;
	 
	 private String bizUUID;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_didianddetail);
		setActionBarTitle("商家详情");
		
		mRootLayout = (LinearLayout) findViewById(R.id.didian_detail_root_layout);
		mBusinessNameTextView = (TextView)findViewById(R.id.business_name_textview);
		
		// The launching intent must carry extras holding "bizUUID"; the value is appended to the
		// request URL.
		bizUUID = getIntent().getExtras().getString("bizUUID");
		
		mDataBizBase = new DataBizBase();
		
		mBadgeImageView=(ImageView)findViewById(R.id.badgeImageview);
		
		mMerchantImageView=(ImageView)findViewById(R.id.merchant_detail_imageView1);
		
		bizContentProgressLayout = (LinearLayout)findViewById(R.id.biz_conten_progress_layout);
		bizContentLayout = (LinearLayout)findViewById(R.id.biz_content_layout);
		
		bizIntroductionView = (TextView)findViewById(R.id.biz_introduction_view);
		bizServiceView = (TextView)findViewById(R.id.biz_service_view);
		bizProductView = (TextView)findViewById(R.id.biz_product_view);
		
		bizIntroductionView.setOnClickListener(new MyOnClickListener(0));
		bizServiceView.setOnClickListener(new MyOnClickListener(1));
		bizProductView.setOnClickListener(new MyOnClickListener(2));
		
		bizIntroductionFragment = new BizIntroductionFragment();
		bizServiceFragment = new BizServiceFragment();
		bizProductFragment = new BizProductFragment();
		
		mViewPager = (ViewPager)findViewById(R.id.biz_detail_view_pager); 
		MypagerAdapter mypagerAdapter = new MypagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(mypagerAdapter);
		
		// Page 0 starts selected, so its label is colored here to match the state the listeners
		// keep from then on.
		mViewPager.setCurrentItem(0);
		bizIntroductionView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
		
		UnderlinePageIndicator indicator = (UnderlinePageIndicator) findViewById(R.id.biz_indicator);
		indicator.setViewPager(mViewPager);
		indicator.setFades(false);
		// Page changes are observed through the indicator, which takes the pager's page-change
		// events once setViewPager is called and passes them on to this listener.
		indicator.setOnPageChangeListener(new MyOnPageChangeListener()); 	
		
		// The request starts only after every view is found, because launchAsynTask and the task
		// callbacks toggle the two layouts.
		launchAsynTask();
	}

    private void addImageViews() {  
        mImageViewArray = new ImageView[mDrawableArray.length];  
        for (int i = 0; i < mDrawableArray.length; i++) {  
            ImageView imageView = new ImageView(this);  
            mImageViewArray[i] = imageView;  
            mImageViewArray[i].setImageResource(mDrawableArray[i]);  
        }  
    }
    

	
	/**
	 * Maps pager positions 0, 1 and 2 to the prebuilt introduction, service and product fragments,
	 * and falls back to the introduction fragment for any other position; getCount fixes the
	 * number of pages at three.
	 */
	public class MypagerAdapter extends FragmentStatePagerAdapter{
		public MypagerAdapter(FragmentManager fm){
			super(fm);
		}
	 	@Override  
	    public Fragment getItem(int position) {
			BaseFragment fragment = null;
			switch(position){
			case 0:
				fragment = bizIntroductionFragment;
				break;
			case 1:
				fragment = bizServiceFragment;
				break;
			case 2:
				fragment = bizProductFragment;
				break;
			default:
				fragment = bizIntroductionFragment;
				break;
			}
	        return fragment;  
	    } 
		@Override  
	    public int getCount() {  
	        return 3;  
	    } 
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	 }
	
	private class FragmentVpAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return false;
		}
	}

	class GetImageAsynTask extends AsyncTask<String, Integer, DataApiResult> {
		@Override
		protected DataApiResult doInBackground(String... params) {
			return null;
		}
	}
	 
	public class MyOnPageChangeListener implements OnPageChangeListener {
		  
	    @Override  
	    public void onPageScrollStateChanged(int state) { 
	 
	    }  
	 
	    @Override  
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
	 
	    }  
	 
	    @Override  
	    public void onPageSelected(int position) { 
	    	// The tab order matches the pager: 0 is introduction, 1 is service, 2 is product, and
	    	// the selected label turns blue while the others turn black.
	    	switch(position){
			case 0:
				bizIntroductionView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				bizServiceView.setTextColor(Color.BLACK);
				bizProductView.setTextColor(Color.BLACK);
				break;
			case 1:
				bizIntroductionView.setTextColor(Color.BLACK);
				bizServiceView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				bizProductView.setTextColor(Color.BLACK);
				break;
			case 2:
				bizIntroductionView.setTextColor(Color.BLACK);
				bizServiceView.setTextColor(Color.BLACK);
				bizProductView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				break;
			case 3:
				bizIntroductionView.setTextColor(Color.BLACK);
				bizServiceView.setTextColor(Color.BLACK);
				bizProductView.setTextColor(Color.BLACK);
				break;
			default:
				bizIntroductionView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				bizServiceView.setTextColor(Color.BLACK);
				bizProductView.setTextColor(Color.BLACK);
				break;
			}
	    }  
	 
	}
	
	/** 
     * TabView添加点击事件 
     */  
	public class MyOnClickListener implements OnClickListener {
	  
        /**
         * The page position this label selects, fixed at construction as 0, 1 or 2 by onCreate.
         */
        private int index = 0;  
          
        public MyOnClickListener(int i){  
            index = i;  
        }  
          
        @Override  
        public void onClick(View v) { 
        	// Switches the page, then recolors the labels with the same mapping that
        	// onPageSelected uses.
        	mViewPager.setCurrentItem(index);
        	
        	switch(index){
			case 0:
				bizIntroductionView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				bizServiceView.setTextColor(Color.BLACK);
				bizProductView.setTextColor(Color.BLACK);
				break;
			case 1:
				bizIntroductionView.setTextColor(Color.BLACK);
				bizServiceView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				bizProductView.setTextColor(Color.BLACK);
				break;
			case 2:
				bizIntroductionView.setTextColor(Color.BLACK);
				bizServiceView.setTextColor(Color.BLACK);
				bizProductView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				break;
			case 3:
				bizIntroductionView.setTextColor(Color.BLACK);
				bizServiceView.setTextColor(Color.BLACK);
				bizProductView.setTextColor(Color.BLACK);
				break;
			default:
				bizIntroductionView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				bizServiceView.setTextColor(Color.BLACK);
				bizProductView.setTextColor(Color.BLACK);
				break;
			}
        }  
          
    }  

	/**
	 * Runs the detail request through ApiAsynTask, which passes the response text to handleResult;
	 * the parsed bean, or null, arrives in onPostExecute on the UI thread.
	 */
	private class BizContentApiAsynTask extends ApiAsynTask{
		@Override
		protected void onPostExecute(ApiRespBean result) {
			super.onPostExecute(result);
			// A null result means the request or the parsing failed; the content stays hidden and
			// only the progress layout is removed.
			if(result != null){
				BizContentApiRespBean bizContentApiRespBean = (BizContentApiRespBean)result;
				// One bundle is shared by all three fragments, under the key that
				// BizIntroductionFragment reads in onCreateView.
				Bundle bundle = new Bundle();
				bundle.putSerializable("bizContentApiRespBean", bizContentApiRespBean);
				bizIntroductionFragment.setArguments(bundle);
				bizServiceFragment.setArguments(bundle);
				bizProductFragment.setArguments(bundle);
				bizIntroductionFragment.setArguments(bundle);
				mBusinessNameTextView.setText(bizContentApiRespBean.getBizName());
				bizContentLayout.setVisibility(View.VISIBLE);
			}
			bizContentProgressLayout.setVisibility(View.GONE);
		}
		
		@Override
		protected void onPreExecute() {
			bizContentLayout.setVisibility(View.GONE);
			bizContentProgressLayout.setVisibility(View.VISIBLE);
			
			super.onPreExecute();
		}

		@Override
		protected ApiRespBean doInBackground(String... params) {
			return super.doInBackground(params);
		}

		@Override
		public ApiRespBean handleResult(String res) {
			return getBizContentApiRespBean(res);
		}
		
	}
	
	/**
	 * Hides the content and shows progress before checking connectivity; with no network only a
	 * toast appears and no task starts, so the progress layout stays visible.
	 */
	public void launchAsynTask() {
		bizContentLayout.setVisibility(View.GONE);
		bizContentProgressLayout.setVisibility(View.VISIBLE);
		
		if (!isNetworkAvailable()) {
			showToast("网络异常！", Toast.LENGTH_LONG);
		}else{		
			// A new task is created on each call because an AsyncTask instance can execute only
			// once; the field is overwritten so that onDestroy cancels the latest one.
			bizContentApiAsynTask = new BizContentApiAsynTask();
			bizContentApiAsynTask.execute(new String[] {"http://app.vehicle-service.example/api/BizDetailQueryApi.api?bizUuid=" + bizUUID });
		}
	}
	
	/**
	 * Builds the bean from the "mDataBizBase" object and the "mDataBizServiceTypes" array of the
	 * reply; any exception, for example a NullPointerException when "mDataBizBase" is absent, is
	 * printed and the method returns null.
	 */
	private BizContentApiRespBean getBizContentApiRespBean(String strJson){
		try{
		JSONObject jsonObj = JSON.parseObject(strJson);
		JSONObject bizJsonObj = jsonObj.getJSONObject("mDataBizBase");
		BizContentApiRespBean bizBean = new BizContentApiRespBean();
		bizBean.setBizName(bizJsonObj.getString("name"));
		bizBean.setAddress(bizJsonObj.getString("address"));
		bizBean.setOpeningTimeOpen(bizJsonObj.getString("openingTimeOpen"));
		bizBean.setOpeningTimeClose(bizJsonObj.getString("openingTimeClose"));
		// A missing phone becomes an empty string, which takes the plain branch and gives the
		// label with nothing after it.
		String phone = bizJsonObj.getString("phone") != null ? bizJsonObj.getString("phone") : "";
		int i;
		// Phone text that contains the PhoneForm class name is parsed as JSON: text with "[" is
		// read as an array, otherwise the single object is wrapped in brackets first. Each entry
		// becomes "pname：pphone" and the entries are joined by "\n", so two entries give
		// "A：111\nB：222", the form that BizIntroductionFragment splits.
		if(phone.indexOf("com.dorrelix.form.PhoneForm") != -1){
		StringBuffer sb = new StringBuffer();
		
		JSONArray phoneArray;
		if(phone.indexOf("[") != -1){
			
			phoneArray = JSON.parseArray(phone);
			for(i=0; i<phoneArray.size(); i++){
				JSONObject phoneJson = phoneArray.getJSONObject(i);
				// Only the array branch puts a default label in place of a missing or empty pname;
				// the single-object branch appends pname without a default.
				if(phoneJson.getString("pname") != null && !"".equals(phoneJson.getString("pname"))){
					sb.append(phoneJson.getString("pname"));
				}else{
					sb.append("咨询电话");
				}
				sb.append("：");
				sb.append(phoneJson.getString("pphone"));
				if(i<phoneArray.size()-1){
					sb.append("\n");
				}
			}
		}else{
			phoneArray = JSON.parseArray("[" + phone + "]");
			for(i=0; i<phoneArray.size(); i++){
				JSONObject phoneJson = phoneArray.getJSONObject(i);
				sb.append(phoneJson.getString("pname"));
				sb.append("：");
				if(phoneJson.getString("pphone") == null){
					sb.append("");
				}else{
					sb.append(phoneJson.getString("pphone"));
				}
				if(i<phoneArray.size()-1){
					sb.append("\n");
				}
			}
		}
		
		bizBean.setPhone(sb.toString());
		}else{
			// Plain phone text gets one default label so the introduction fragment can still split
			// it on the colon.
			bizBean.setPhone("咨询电话：" + phone);
		}
		bizBean.setWebsite(bizJsonObj.getString("website"));
		
		JSONArray serviceArry = jsonObj.getJSONArray("mDataBizServiceTypes");
		BizServiceDetail bizService;
		JSONObject serviceJson;
		// The service list is set only when the array is present and not empty; otherwise the
		// bean's list is left unset.
		if(serviceArry != null && serviceArry.size()>0){
			List<BizServiceDetail> bizServiceList = new ArrayList<BizServiceDetail>();
			for(i=0; i<serviceArry.size(); i++){
				bizService = new BizServiceDetail();
				serviceJson = serviceArry.getJSONObject(i);
				bizService.setBizUUID(serviceJson.getString("bizUUID"));
				bizService.setBpsupport(serviceJson.getBoolean("bpsupport"));
				bizService.setDescription(serviceJson.getString("description"));
				// getDoubleValue turns a missing price into 0 rather than null.
				bizService.setManual_price(serviceJson.getDoubleValue("manual_price"));
				bizService.setParts_price(serviceJson.getDoubleValue("parts_price"));
				bizService.setServiceId(serviceJson.getString("id"));
				bizService.setServiceName(serviceJson.getString("name"));
				bizServiceList.add(bizService);
			}
			
			bizBean.setServiceList(bizServiceList);
		}
    
		return bizBean;
		}catch(Exception e){
			e.printStackTrace();
			try {
				return null;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}
	
	@Override
	protected void onDestroy() {
		// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so no callback touches
		// this activity's views after it is destroyed.
		if(bizContentApiAsynTask != null && !bizContentApiAsynTask.isCancelled())
			bizContentApiAsynTask.cancel(true);
		super.onDestroy();
	}

	private class BadgeListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			BadageFragment badageFragment = new BadageFragment();
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			badageFragment.setStyle(BadageFragment.STYLE_NO_TITLE,0);
			badageFragment.show(fragmentTransaction, "dialog");
			
		}
		
	}
    private void addCircleImageViews() {  
        mCircleImageViewArray = new ImageView[mDrawableArray.length];  
        mCircleImageView1 = (ImageView) mPopupWindowView.findViewById(R.id.badage_sircle_imageView1);  
        mCircleImageView2 = (ImageView) mPopupWindowView.findViewById(R.id.badage_sircle_imageView2);  
        mCircleImageView3 = (ImageView) mPopupWindowView.findViewById(R.id.badage_sircle_imageView3);  
        mCircleImageViewArray[0] = mCircleImageView1;  
        mCircleImageViewArray[1] = mCircleImageView2;  
        mCircleImageViewArray[2] = mCircleImageView3;  
    }

		private void showPopupWindow() {  
        PopupWindow popupWindow = new PopupWindow();  
        popupWindow.setFocusable(true);  
        popupWindow.setTouchable(true);  
        
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);  
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);  
        popupWindow.setContentView(mPopupWindowView);  
        popupWindow.showAtLocation(mRootLayout, Gravity.CENTER, 0, 0);
    }  
}

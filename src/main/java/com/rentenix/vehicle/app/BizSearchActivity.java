/*
 * Hosts a two-page pager of search fragments and keeps the city, located-city check and search
 * distance those fragments read back. onCreate registers a location callback before calling
 * startLocation at its end. The callback trims the located city name and compares it with the city
 * last saved in shared preferences; when they differ it posts message 1 to mHandler, which shows a
 * dialog offering to switch. A city picked in SwitchRegionActivity arrives in onActivityResult,
 * where it is shown, compared with the located city and saved. onResume and onPause bracket a
 * page-view statistic.
 */
package com.rentenix.vehicle.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics;
import com.baidu.location.BDLocation;
import com.rentenix.android.BaseActivity;
import com.rentenix.android.utils.Helper;
import com.rentenix.utils.DionUtilString;
import com.rentenix.vehicle.util.baidumap.LBSLocation;
import com.viewpagerindicator.UnderlinePageIndicator;

public class BizSearchActivity extends BaseActivity {

	private static final int REQUESTCODE = 1;
	
	/**
	 * Located city with its last character removed; stays null until the location callback
	 * succeeds.
	 */
	private String mPositionCity;
	/**
	 * City last shown or picked; getLastCity and onActivityResult set it, and getCityName(false)
	 * returns it.
	 */
	private String mCity;
	private TextView mCityTextview;
	private ViewPager mViewPager;
	private BizSearchServiceFragment mServiceFragment;
	private int currIndex;
	private int offset;
	private int dm_width;
	private int image_width;

	private ImageView mDistanceCircleImageView1;
	private ImageView mDistanceCircleImageView2;
	private ImageView mDistanceCircleImageView3;
	private ImageView mDistanceCircleImageView4;

	private LinearLayout mDistanceLayout1;
	private LinearLayout mDistanceLayout2;
	private LinearLayout mDistanceLayout3;
	private LinearLayout mDistanceLayout4;

	/**
	 * Search radius. The ChooseDistanceListener cases use 500, 1000, 3000 or 5000.
	 */
	private int mDistance;

	/**
	 * True when the located city matches the selected city, or after the user accepts the switch
	 * dialog.
	 */
	private boolean mVerifyCityFlag = false;

	private TextView mBusinessTextView;
	private TextView mServiceTextView;

	private BizSearchMerchantFragment mMerchantFragment;
	
	private final static String PREFERENCE_NAME = "save_city";
	
	private final static String TAG = "BizSearchActivity";
	
	private ImageView mImageViewLine;
	
	private Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_biz_search);
		LBSLocation lbsLocation = LBSLocation.getInstance(getApplicationContext());
		
		lbsLocation.setOnLocationCompleteListenner(new LBSLocation.OnLocationCompleteListenner() {
			
			@Override
			public void getLocation(BDLocation location) {
			
				String city = location.getCity();
				
				Log.e(TAG, "定位city:"+city);
				if(!DionUtilString.isStrEmpty(city)) {
					// Drops the last character of the located name, so a four-character name
					// becomes three before it is compared with saved names.
					mPositionCity = city.substring(0, city.length()-1);
					Log.e(TAG, "city:"+mPositionCity);
					// getLastCity also refreshes mCity as a side effect, so this comparison and
					// getCityName(false) use the same stored value.
					if(mPositionCity.equals(getLastCity())) {
						mVerifyCityFlag = true;
					} else {
						mVerifyCityFlag = false;
						// mHandler is created further down, but before startLocation is called,
						// and this line depends on that order.
						mHandler.sendEmptyMessage(1);
					}
				} else {
					showToast("定位失败！请检查网络或GPS是否开启并重新定位！", Toast.LENGTH_LONG);
				}
			}
		});
		setActionBarTitle("周边发现");
		// Only message 1 is handled, and it opens the switch dialog through this handler rather
		// than directly from the location callback.
		mHandler = new Handler() {
			public void handleMessage(Message msg) 
	    	{
	    		if (msg.what == 1) 
	    		{
	    			showDialog();
	    		}
	    	};
		};
		
		mCityTextview = (TextView)findViewById(R.id.switch_city_textview);
		// Shows the saved city, or the default when nothing is saved. It also fills mCity before
		// any location result arrives.
		mCityTextview.setText(getLastCity());
		mViewPager = (ViewPager)findViewById(R.id.mine_body_viewpager1);
		LinearLayout switchRegionLayout = (LinearLayout)findViewById(R.id.switch_region_layout);

		switchRegionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Helper.gotoActivityForResult(BizSearchActivity.this,
						SwitchRegionActivity.class, REQUESTCODE);
			}
		});
		mBusinessTextView = (TextView)findViewById(R.id.textViewBusiness);
		mServiceTextView = (TextView)findViewById(R.id.textViewService);
		mDistanceCircleImageView1 = (ImageView)findViewById(R.id.distance_cycle_imageview1);
		mDistanceCircleImageView2 = (ImageView)findViewById(R.id.distance_cycle_imageview2);
		mDistanceCircleImageView3 = (ImageView)findViewById(R.id.distance_cycle_imageview3);
		mDistanceCircleImageView4 = (ImageView)findViewById(R.id.distance_cycle_imageview4);

		// The starting radius equals the distance_layout2 value.
		mDistance = 1000;

		mMerchantFragment = new BizSearchMerchantFragment();
		mServiceFragment = new BizSearchServiceFragment();
		// The adapter hands out the two fragment instances created just above, so the activity
		// keeps direct references to the pages the pager shows.
		MypagerAdapter adapter = new MypagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(adapter);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dm_width = dm.widthPixels;
		final UnderlinePageIndicator indicator = (UnderlinePageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(mViewPager);
		// With fading off, the underline stays visible instead of fading out after a page change.
		indicator.setFades(false);
		mBusinessTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Selects page 0 and colours the two tab labels to match. The service tab below
				// mirrors this for page 1.
				mViewPager.setCurrentItem(0);
				mBusinessTextView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				mServiceTextView.setTextColor(Color.BLACK);
				
			}
		});

		mServiceTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(1);
				mServiceTextView.setTextColor(getResources().getColor(R.color.dion_pallet_36A1D9_blue));
				mBusinessTextView.setTextColor(Color.BLACK);
			}
		});
        lbsLocation.startLocation();
	}
	/**
	 * The first argument gets the highlighted drawable and the other three are reset, so exactly
	 * one circle is marked.
	 */
	private void changeDistanceCircleBg(ImageView imageView1,
			ImageView imageView2, ImageView imageView3, ImageView imageView4) {

		imageView1.setImageResource(R.drawable.bg_distance_cycle_hit);
		imageView2.setImageResource(R.drawable.bg_distance_cycle);
		imageView3.setImageResource(R.drawable.bg_distance_cycle);
		imageView4.setImageResource(R.drawable.bg_distance_cycle);
	}

	public int getSelectedDistance() {
		return mDistance;
	}

	public class MypagerAdapter extends FragmentPagerAdapter {

		public MypagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {

			// Position 0 is the merchant grid, and any other position gives the service lists.
			// getCount limits positions to 0 and 1.
			return position == 0 ? mMerchantFragment : mServiceFragment;
		}

		@Override
		public int getCount() {

			return 2;
		}

	}

	/**
	 * Centres the line image in one half of the given width. For example, width 720 and a line
	 * width of 100 give offset 720/2 - 100 = 260, which moves the image 260 px right.
	 */
	public void doImageView(Context context, int width) {

		image_width = mImageViewLine.getLayoutParams().width;

		offset = width / 2 - image_width;

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);

		mImageViewLine.setImageMatrix(matrix);

	}
	/**
	 * commit writes synchronously, so a later getLastCity, even in a new launch, reads this value.
	 */
	private void saveSwitchCity(String city)
	{
		SharedPreferences mSharePreferences = getApplicationContext().getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharePreferences.edit();
		editor.putString("city", city);
		editor.commit();
	}
	/**
	 * Falls back to a fixed default city when nothing is saved, and caches the result in mCity.
	 */
	private String getLastCity()
	{
		mCity = getApplicationContext().getSharedPreferences(PREFERENCE_NAME,  Context.MODE_PRIVATE).
				getString("city", "郑州");
		return mCity;
	}

	public boolean verifySameCity() {

		return mVerifyCityFlag;
	}
	/**
	 * true returns the located city, false returns the selected or saved city; verifySameCity
	 * supplies the flag in the fragments.
	 */
	public String getCityName(boolean flag)
	{
		return  flag ? mPositionCity:mCity;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		switch (requestCode) {
		case REQUESTCODE:
			// Only RESULT_FIRST_USER with a non-null "textView1" extra changes the city. Other
			// results leave the display and preferences as they were.
			if (resultCode == RESULT_FIRST_USER) {
				String str = intent.getStringExtra("textView1");
				if (str != null) {

					mCityTextview.setText(str);
					mCity = str;
					// If location has not finished, mPositionCity is null, equals returns false,
					// and the flag is cleared.
					if(str.equals(mPositionCity))
						mVerifyCityFlag = true;
					else mVerifyCityFlag = false;
					Log.e(TAG, mVerifyCityFlag+" flagss");
					saveSwitchCity(str);
				}
			}
			break;
		}
	}
	/**
	 * Accepting shows the located city and sets the flag, so getCityName(true) then returns it.
	 * mCity and the saved preference stay unchanged. Cancelling clears the flag.
	 */
	private void showDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示信息").setMessage("当前定位城市和选中城市不一致，需要切换吗").setPositiveButton("切换",
				new DialogInterface.OnClickListener()
		{
					
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				mVerifyCityFlag = true;
				mCityTextview.setText(mPositionCity);
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mVerifyCityFlag = false;
				dialog.dismiss();
			}
		}).show();
		builder.setCancelable(false);
	}
    /**
     * Maps each distance layout to a radius and highlights its circle. Ids that match no case
     * change nothing.
     */
    private class ChooseDistanceListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			   switch(v.getId())
		       {
		          case R.id.distance_layout1:
		        	  changeDistanceCircleBg(mDistanceCircleImageView1, mDistanceCircleImageView2,
		  					mDistanceCircleImageView3, mDistanceCircleImageView4);
		        	  mDistance = 500;
		        	  break;
		          case R.id.distance_layout2:
		        	  changeDistanceCircleBg(mDistanceCircleImageView2, mDistanceCircleImageView1,
		  					mDistanceCircleImageView3, mDistanceCircleImageView4);
		        	  mDistance = 1000;
		        	  break;
		          case R.id.distance_layout3:
		        	  changeDistanceCircleBg(mDistanceCircleImageView3, mDistanceCircleImageView1,
		  					mDistanceCircleImageView2, mDistanceCircleImageView4);
		        	  mDistance = 3000;
		        	  break;
		          case R.id.distance_layout4:
		        	  changeDistanceCircleBg(mDistanceCircleImageView4, mDistanceCircleImageView1,
		  					mDistanceCircleImageView2, mDistanceCircleImageView3);
		        	  mDistance = 5000;
		        	  break;
		       }
		}
    }
	@Override
	protected void onResume() {
		super.onResume();
		// pageviewStart here and pageviewEnd in onPause, under the same page name, bracket the
		// time the screen is visible.
		FrontiaStatistics stat = Frontia.getStatistics();
		stat.pageviewStart(this, "周边查询");
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		FrontiaStatistics stat = Frontia.getStatistics();
		stat.pageviewEnd(this, "周边查询");
	}
}

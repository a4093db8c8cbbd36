/*
 * Hosts a merchant search as two fragments, a list and a map, in stacked layouts whose visibility
 * is swapped by an action-bar item. The list fragment is added in onCreate with the launching
 * intent's extras, unless the fragment manager restored it after a configuration change. It
 * reports back through two callbacks: doNotify(DiDianMapFragment) hands over
 * the map fragment instance, and doNotify() marks the query as finished. Until then the switch
 * item only shows a wait toast. After that it toggles the views, adding the map fragment on its
 * first display.
 */
package com.rentenix.vehicle.app;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rentenix.android.BaseActivity;

public class DiDianActivity extends BaseActivity implements
		DiDianListFragment.DiDianListFragmentCallBack,
		DiDianListFragment.DiDianListFragmentGetMapCallBack {
	private static final String TAG = "DIDIAN_ACTIVITY";
	private DiDianListFragment mDianListFragment;
	private DiDianMapFragment mDianMapFragment;
	private LinearLayout mLayout_ListFragment;
	private LinearLayout mLayout_MapFragment;
	private boolean mIsShowMap = false;
	/**
	 * Set only by doNotify() and never reset, so once the query finishes the wait toast no longer
	 * appears.
	 */
	private boolean mIsQueryComplete = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.didian_activity);
		setActionBarTitle("商家查询");
		mLayout_ListFragment = (LinearLayout) findViewById(R.id.layout_didianListFragment);
		mLayout_MapFragment = (LinearLayout) findViewById(R.id.layout_didianMapFragment);
		mDianListFragment = (DiDianListFragment) getSupportFragmentManager()
				.findFragmentById(R.id.layout_didianListFragment);
		if (mDianListFragment == null) {
			mDianListFragment = new DiDianListFragment();
			mDianListFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.layout_didianListFragment,
							mDianListFragment).commit();
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.actionbar_didian_activity, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_mapswitch) {
			if (mIsQueryComplete) {
				if (mIsShowMap) {
					mIsShowMap = false;
					item.setIcon(R.drawable.ic_action_web_site);
					mLayout_MapFragment.setVisibility(View.GONE);
					mLayout_ListFragment.setVisibility(View.VISIBLE);
				} else {
					mIsShowMap = true;
					item.setIcon(R.drawable.ic_action_storage);
					// Relies on mDianMapFragment already having been supplied through
					// doNotify(DiDianMapFragment). The map fragment is added only once, since
					// Fragment.setArguments cannot be called after it is added; later switches
					// just change layout visibility. Adding it replaces a map fragment restored
					// after a configuration change, which no longer gets the list's results.
					if (!mDianMapFragment.isAdded()) {
						Log.d("mDianMapFragment.isAdded()",
								mDianMapFragment.isAdded() + "");
						Bundle bundle = new Bundle();
						// The map gets the list fragment's POI list and search fields, so both
						// views draw on the same query results.
						bundle.putSerializable("poiList",
								mDianListFragment.mPoiList);
						bundle.putString("mSearchType",
								mDianListFragment.mSearchType);
						bundle.putString("cityName",
								mDianListFragment.cityName);
						bundle.putString("mSerachRegion",
								mDianListFragment.mSerachRegion);
						bundle.putInt("mType", mDianListFragment.mType);
						mDianMapFragment.setArguments(bundle);
						android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
						FragmentTransaction transaction = fragmentManager
								.beginTransaction();
						transaction.replace(R.id.layout_didianMapFragment,
								mDianMapFragment);
						transaction.commit();
					} else {
						Log.d(TAG, mIsQueryComplete + "");
					}
					mLayout_ListFragment.setVisibility(View.GONE);
					mLayout_MapFragment.setVisibility(View.VISIBLE);
				}
			} else {
				showToast("正在查询，请稍后……………", Toast.LENGTH_SHORT);
			}
			return super.onOptionsItemSelected(item);
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void doNotify() {
		Log.d(TAG, "mIsQueryComplete");
		mIsQueryComplete = true;

		// Rebuilds the action-bar menu now that the switch can act; invalidateOptionsMenu exists
		// only from API 11, hence the HONEYCOMB target.
		invalidateOptionsMenu();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void doNotify(DiDianMapFragment mDiDianMapFragment) {
		mDianMapFragment = mDiDianMapFragment;
	}

}

/*
 * Shows a news list that can be pulled down to refresh and pulled up to load more, backed by a
 * local newsletter store that keeps working offline. On create, showui either starts
 * GetTopDataAsyncTask against the refresh endpoint or, with no network, fills the list from the
 * store. The refresh request carries the newest stored record's uuid when that record is under
 * three days old. Pulling down sets refreshhandle and reruns showui; pulling up starts
 * GetMoreDataAsyncTask keyed by the adapter's last uuid. Both tasks write fetched items into the
 * store and the adapter, and onLoad stops the list's pull indicators once a pull finishes.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaStatistics;
import com.dorrelix.api.response.ApiRespBean;
import com.dorrelix.api.response.NewsLetterQueryApiRespBean;
import com.rentenix.android.BaseActivity;
import com.rentenix.android.xlistview.XListView;
import com.rentenix.utils.JsonHelper;
import com.rentenix.vehicle.adapter.NewsAdapter;
import com.rentenix.vehicle.data.DataNewsLetter;
import com.rentenix.vehicle.data.DataNewsLetterLocal;
import com.rentenix.vehicle.datamanage.DMNewsLetterLocal;
import com.rentenix.vehicle.datamanage.DataCleanManager;
import com.rentenix.vehicle.network.ApiAsynTask;
import com.rentenix.vehicle.network.CacheDataUtiles;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NBaikeActivity extends BaseActivity implements XListView.IXListViewListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	private XListView mXListView;
	private LinearLayout loading_layout, load_fail_Layout;
	private Button mrefresh_bt;
	private GetMoreDataAsyncTask mAsyncTask;
	private GetTopDataAsyncTask mGetTopDataAsyncTask;
	private String TopUrl;
	private NewsAdapter mNewsAdapter;
	/**
	 * Picks the refresh path in GetTopDataAsyncTask: the list is cleared and reloaded and the pull
	 * indicator is stopped, instead of the full-screen loading view being toggled. Once onRefresh
	 * sets it, it stays true.
	 */
	private boolean refreshhandle = false;
	private boolean loadmorehandle = false;
	/**
	 * Holds the newest stored record's uuid, set by showui only when that record is under three
	 * days old.
	 */
	private String uuid;
	private int mType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setActionBarTitle("新闻百科");
		this.setContentView(R.layout.activity_news_baike);

		initwidget();
		initvalue();
		showui();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FrontiaStatistics stat = Frontia.getStatistics();
		stat.pageviewStart(this, "汽车百科");
	}

	@Override
	protected void onPause() {
		super.onPause();
		FrontiaStatistics stat = Frontia.getStatistics();
		stat.pageviewEnd(this, "汽车百科");
	}

	@Override
	protected void onDestroy() {
		if (mAsyncTask != null && !mAsyncTask.isCancelled()) {
			mAsyncTask.cancel(true);
		}
		if (mGetTopDataAsyncTask != null && !mGetTopDataAsyncTask.isCancelled()) {
			mGetTopDataAsyncTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.news_baike, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_brands) {
			mType = 0;
			DataCleanManager.deleteTable("newsletter");
		}
		if (item.getItemId() == R.id.action_baike) {
			startActivity(new Intent(this, FuncBaikeActivity.class));
		}
		return super.onOptionsItemSelected(item);
	}

	private void initwidget() {

		mXListView = (XListView) findViewById(R.id.news_XListView);
		loading_layout = (LinearLayout) findViewById(R.id.view_loading);
		load_fail_Layout = (LinearLayout) findViewById(R.id.view_load_fail);
		mrefresh_bt = (Button) findViewById(R.id.bn_refresh);
	}

	private void initvalue() {
		mXListView.setXListViewListener(this);
		mXListView.setOnItemClickListener(this);
		mXListView.setPullLoadEnable(true);
		mXListView.setPullRefreshEnable(true);
		mrefresh_bt.setOnClickListener(this);

		this.setActionBarTitle("新闻百科");
		mNewsAdapter = new NewsAdapter(this);
		mXListView.setAdapter(mNewsAdapter);

	}

	private void showui() {
		if (isNetworkAvailable()) {

			DataNewsLetterLocal newsObject = DMNewsLetterLocal
					.fisrtdata_timestamp();

			if (newsObject == null) {
				TopUrl = "http://app.newsportal.example/api/newsletter/refresh.api?data=";
			} else {
				Date nowDate = new Date();
				long nowTime = nowDate.getTime();
				// Age is counted in whole days by integer division. A record 71 hours old gives 2
				// and is kept. One 72 hours old gives 3, so delAllNews empties the store and the
				// refresh is sent without a uuid.
				long lastTime = newsObject.timestamp;

				// cached news older than three days is discarded
				if ((nowTime - lastTime) / (1000 * 60 * 60 * 24) < 3) {
					uuid = newsObject.uuid;
					TopUrl = "http://app.newsportal.example/api/newsletter/refresh.api?data="
							+ newsObject.uuid;
				} else {
					DMNewsLetterLocal.delAllNews();
					TopUrl = "http://app.newsportal.example/api/newsletter/refresh.api?data=";
				}
			}

			if (mGetTopDataAsyncTask != null) {
				mGetTopDataAsyncTask.cancel(true);
			}
			mGetTopDataAsyncTask = new GetTopDataAsyncTask();
			mGetTopDataAsyncTask.execute(TopUrl);
		} else {
			// Offline, the list is built from the first 20 stored records after getTopNews(0). The
			// list view is shown only if that produced items; otherwise it stays hidden.
			mNewsAdapter.getTopNews(0);
			mNewsAdapter.AppendToList(DMNewsLetterLocal.getNewsLetterList20(0,
					null, 20));
			if (loading_layout.getVisibility() == View.VISIBLE) {
				loading_layout.setVisibility(View.GONE);
			}
			if (mNewsAdapter.news_items.size() > 0
					&& mXListView.getVisibility() == View.GONE) {
				mXListView.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onRefresh() {
		if (isNetworkAvailable()) {
			refreshhandle = true;
			showui();
		} else {
			Toast.makeText(this, "当前没有网络，请检查网络是否连接！",
					Toast.LENGTH_SHORT).show();
			onLoad();
		}

	}

	@Override
	public void onLoadMore() {
		// A null last uuid means the adapter holds nothing to page from, so the pull indicator is
		// simply stopped.
		String uuid = mNewsAdapter.GetLastUuid();
		if (uuid == null) {
			onLoad();
			return;
		}
		String url = "http://app.newsportal.example/api/newsletter/loadMore.api?data="
				+ mNewsAdapter.GetLastUuid();
		if (mAsyncTask != null && !mAsyncTask.isCancelled()) {
			mAsyncTask.cancel(true);
		}
		mAsyncTask = new GetMoreDataAsyncTask();
		mAsyncTask.execute(url);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		mXListView.setRefreshTime("刚刚");
	}

	/**
	 * Fetches the page after the adapter's last item. It checks the soft-reference cache first and
	 * goes to the network only when the cache returns nothing.
	 */
	class GetMoreDataAsyncTask extends ApiAsynTask {

		List<DataNewsLetterLocal> news_list = new ArrayList<DataNewsLetterLocal>(
				20);

		@Override
		public void onPostExecute(ApiRespBean result) {

			// Both being empty means the cache missed and the request gave no response, which is
			// reported to the user as everything loaded.
			if (result == null && news_list.size() <= 0) {
				Toast.makeText(NBaikeActivity.this, "已经加载全部数据",
						Toast.LENGTH_SHORT).show();
			} else {
				if (result != null) {
					NewsLetterQueryApiRespBean newsLetterQueryApiRespBean = (NewsLetterQueryApiRespBean) result;
					List<DataNewsLetter> newsLetters = newsLetterQueryApiRespBean
							.getNewsLetterList();
					// A network response replaces news_list; on a cache hit the result is null and
					// the cached items are used as they are.
					news_list = DMNewsLetterLocal.convertBean(newsLetters);
				}
				CacheDataUtiles.putStringForSoftReference(mNewsAdapter.GetLastUuid(), news_list);
				mNewsAdapter.AppendToList(news_list);
				DMNewsLetterLocal.addNews(news_list);
				// A page shorter than 20 is taken as the end of the data; for example, 12 items
				// turn pull-up loading off.
				if (news_list.size() < 20) {
					mXListView.setPullLoadEnable(false);
				}
			}
			onLoad();

		}

		@Override
		public ApiRespBean handleResult(String res) {
			return JsonHelper
					.HttpJsonStr2Object(res, NewsLetterQueryApiRespBean.class);
		}

		@Override
		protected ApiRespBean doInBackground(String... urls) {
			// only hit the network when nothing is cached for the last item
			news_list = CacheDataUtiles.getDataFromThreeCache((mNewsAdapter
					.GetLastUuid()));
			// On a cache miss the base task's doInBackground performs the request. On a hit, null
			// is returned and onPostExecute uses news_list instead.
			if (news_list.size() == 0) {
				return super.doInBackground(urls);
			}
			return null;
		}
	}

	class GetTopDataAsyncTask extends ApiAsynTask {

		@Override
		protected void onPostExecute(ApiRespBean result) {
			super.onPostExecute(result);

			NewsLetterQueryApiRespBean newsLetterQueryApiRespBean = (NewsLetterQueryApiRespBean) result;
			if (result != null && result.ret
					&& newsLetterQueryApiRespBean.newsLetterList.size() > 0) {
				List<DataNewsLetter> newsLetters = newsLetterQueryApiRespBean
						.getNewsLetterList();
				DMNewsLetterLocal.addNews(DMNewsLetterLocal
						.convertBean(newsLetters));
				mNewsAdapter.ClearDateInList();
				mNewsAdapter.getTopNews(0);
				mNewsAdapter.AppendToList(DMNewsLetterLocal
						.convertBean(newsLetters));
				// Tops the first page up to 20 rows. With 5 fresh items, count is 15, so 15 stored
				// records are requested using the last fresh item's uuid. With 20 or more fresh
				// items, none are requested.
				final int count = 20 - newsLetterQueryApiRespBean.newsLetterList
						.size();
				if (count > 0)
					mNewsAdapter.AppendToList(DMNewsLetterLocal
							.getNewsLetterList20(
									0,
									newsLetters.get((newsLetters.size() - 1)).uuid,
									count));
			} else {
				// Only a pull-refresh clears the list first; the initial load appends to the
				// still-empty adapter.
				if (refreshhandle) {
					mNewsAdapter.ClearDateInList();
				}
				mNewsAdapter.getTopNews(0);
				mNewsAdapter.AppendToList(DMNewsLetterLocal.getNewsLetterList20(
						0, null, 20));
			}

			// A refresh re-enables load-more, which a short page may have turned off, and stops
			// the indicator. The first load instead swaps the loading view for the list.
			if (refreshhandle) {
				mXListView.setPullLoadEnable(true); 
				onLoad();
			} else {
				loading_layout.setVisibility(View.GONE);
				load_fail_Layout.setVisibility(View.GONE);
				mXListView.setVisibility(View.VISIBLE);
			}

		}

		@Override
		protected void onPreExecute() {
			if (!refreshhandle) {
				loading_layout.setVisibility(View.VISIBLE);
				mXListView.setVisibility(View.GONE);
			}

			super.onPreExecute();
		}

		@Override
		public ApiRespBean handleResult(String res) {
			return JsonHelper
					.HttpJsonStr2Object(res, NewsLetterQueryApiRespBean.class);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < 2) {
			return;
		}
		if (!isNetworkAvailable()) {
			Toast.makeText(this, "当前没有网络，请检查网络是否连接！",
					Toast.LENGTH_SHORT).show();

		} else {
			// The code treats list row positions as two ahead of news_items indices, so position -
			// 2 picks the tapped item. The item is marked read in the store and in memory before
			// its detail page opens in WebViewActivity.
			DMNewsLetterLocal.updateHaveRead(mNewsAdapter.news_items
					.get(position - 2).uuid);
			mNewsAdapter.news_items.get(position - 2).haveRead = 1;
			mNewsAdapter.notifyDataSetChanged();
			Intent intent = new Intent();
			intent.putExtra("url",
					"http://app.newsportal.example/api/newsletter/showSingleDeatilOnWeb.api?data="
							+ mNewsAdapter.news_items.get(position - 2).uuid);
			intent.setClass(NBaikeActivity.this, WebViewActivity.class);
			startActivity(intent);
		}
	}

}

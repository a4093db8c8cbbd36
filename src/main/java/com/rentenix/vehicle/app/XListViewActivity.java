/*
 * Shows a pull-to-refresh list of news items for one category, where each outer row nests an inner
 * list holding a main item followed by its sub items. Items first come from the local cache
 * through DMBaike. When the cache is empty, or the user pulls down, GetBaikeDataTask fetches items
 * newer than the first one and prepends them. Pulling up runs LoadMoreNewsTask, which fetches
 * items older than the last one and appends them. Both tasks save what they receive to the cache
 * and refresh the shared mBaikeDataList through mAdapter. Tapping an inner row opens
 * BaikeWebActivity with that item's uuid.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentenix.android.BaseActivity;
import com.rentenix.android.cache.image.ImageManager;
import com.rentenix.android.cache.image.JobOptions;
import com.rentenix.android.xlistview.XListView;
import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;
import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.api.BaikeDownApi;
import com.rentenix.vehicle.api.BaikeDownApiResult;
import com.rentenix.vehicle.data.DataBaikeNews;
import com.rentenix.vehicle.datamanage.DMBaike;
import com.rentenix.vehicle.network.DionApiAsynTask;

import java.util.List;

public class XListViewActivity extends BaseActivity implements XListView.IXListViewListener {

	/**
	 * Reads mBaikeDataList directly, so every change to that list must be followed by
	 * notifyDataSetChanged on this adapter.
	 */
	private ListAdapter mAdapter;
	private ImageManager mImageManager;
	private XListView mListView;
	/**
	 * The running request tasks are kept so that a new request can cancel the old one; each task
	 * clears its own field when it finishes.
	 */
	private GetBaikeDataTask mGetBaikeDataTask;
	private LoadMoreNewsTask mLoadMoreNewsTask;
	private Handler mHandler;
	/**
	 * Newest items come first: index 0 is the anchor for refresh queries and the last index is the
	 * anchor for load-more queries.
	 */
	private List<DataBaikeNews> mBaikeDataList;
	private LayoutInflater mInflater;
	private LinearLayout mProgressLayout;
	/**
	 * The category code is sent with every request and chooses the action bar title.
	 */
	private int mType_baike;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xlistview);

		// If the "number" extra is missing this is 0, which sets no title and requests category 0.
		mType_baike = getIntent().getIntExtra("number", 0);
		setActionTitle(mType_baike);

		mInflater = LayoutInflater.from(this);
		mImageManager = ImageManager.getInstance(this);
		mProgressLayout = (LinearLayout) findViewById(R.id.baike_brand_progress_layout);
		mBaikeDataList = DMBaike.getAllNewsByType(mType_baike);

		mListView = (XListView) findViewById(R.id.xListView);

		mAdapter = new ListAdapter();

		// Pull-up stays disabled while the list is empty, because loadMoreAsynTask needs a last
		// item as its anchor; the first fetch starts at once.
		if (mBaikeDataList.size() <= 0) {
			mListView.setPullLoadEnable(false);
			launchAsynTask();
		} else
			mListView.setPullLoadEnable(true);

		mListView.setAdapter(mAdapter);
		mListView.setXListViewListener(this);
		mHandler = new Handler();
	}

	/**
	 * Ends both the header and footer animations, whichever one is active, and sets the label
	 * shown as the last refresh time.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// The fetch starts only after 2000 ms. The adapter is replaced as soon as the task is
		// launched, so when the result arrives the task notifies the new adapter.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				launchAsynTask();
				mAdapter = new ListAdapter();
				mListView.setAdapter(mAdapter);

				onLoad();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// Stops the footer right after starting the request; the older items appear when
		// LoadMoreNewsTask notifies the adapter.
		mListView.setPullLoadEnable(true);
		loadMoreAsynTask();

		mAdapter.notifyDataSetChanged();
		onLoad();
	}

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mBaikeDataList.size() == 0 ? 0 : mBaikeDataList.size();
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
		 * Each call builds a new SubListAdapter and click listener bound to this position, so a
		 * recycled row is always rebound to its current item.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.baike_item_list, null);
			}

			// each row hosts a nested list: the main news followed by its sub news
			ListView lv = (ListView) convertView.findViewById(R.id.baike_sub_listView);

			lv.setAdapter(new SubListAdapter(position));

			lv.setOnItemClickListener(new MyClickLestener(position));

			return convertView;
		}
	}

	private class MyClickLestener implements AdapterView.OnItemClickListener {
		private DataBaikeNews dataBaikeNews;
		private List<DataBaikeNews> subNewsList;

		/**
		 * Captures the outer item and its sub list when the listener is built; inner position 0 is
		 * the main item and position n is sub item n - 1.
		 */
		private MyClickLestener(int pos) {
			dataBaikeNews = mBaikeDataList.get(pos);
			subNewsList = dataBaikeNews.mSubNewsList;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			String news_uuid;
			if (position == 0) {
				news_uuid = dataBaikeNews.mBaikeUuid;
			} else {
				// For example, inner position 2 opens subNewsList.get(1).
				news_uuid = subNewsList.get(position - 1).mBaikeUuid;
			}

			Intent it = new Intent(XListViewActivity.this, BaikeWebActivity.class);
			it.putExtra("news_uuid", news_uuid);
			startActivity(it);

		}
	}

	private class SubListAdapter extends BaseAdapter {
		private DataBaikeNews dataBaikeNews;
		private List<DataBaikeNews> subNewsList;

		public SubListAdapter(int pos) {
			dataBaikeNews = mBaikeDataList.get(pos);
			subNewsList = dataBaikeNews.mSubNewsList;
		}

		@Override
		public int getCount() {
			// One row for the main item plus one per sub item: 3 sub items give 4 rows, and a null
			// list gives only the main row.
			return subNewsList == null ? 1 : subNewsList.size() + 1;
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
		public int getViewTypeCount() {
			// Two view types make sure a recycled view at position 0 always carries a
			// ParViewHolder tag and other positions a SubViewHolder tag, so the casts below match.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return position == 0 ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position != 0) {
				SubViewHolder viewHolder;
				if (convertView == null) {
					viewHolder = new SubViewHolder();
					convertView = mInflater.inflate(R.layout.sub_lv_first_item, null);
					viewHolder.textViewSubNewsTitle = (TextView) convertView.findViewById(R.id.textView_subnews_title);

					viewHolder.imageViewSubNewsPic = (ImageView) convertView.findViewById(R.id.imageView_subnews);

					convertView.setTag(viewHolder);
				} else {
					viewHolder = (SubViewHolder) convertView.getTag();
				}

				if (subNewsList == null) {
					viewHolder.textViewSubNewsTitle.setText("暂无新闻！");
				} else {
					viewHolder.textViewSubNewsTitle.setText(subNewsList.get(position - 1).mTitle);

					// The image is loaded into the holder's view, so a recycled row gets the
					// picture for its new position.
					mImageManager.loadImage(subNewsList.get(position - 1).mPic_url, viewHolder.imageViewSubNewsPic, false,
							new JobOptions());
				}
			} else {
				ParViewHolder parViewHolder;

				if (convertView == null) {
					parViewHolder = new ParViewHolder();
					convertView = mInflater.inflate(R.layout.baike_image_item, null);
					parViewHolder.textViewParNewsTitle = (TextView) convertView.findViewById(R.id.textView_mnews_title);
					parViewHolder.imageViewParNewsPic = (ImageView) convertView.findViewById(R.id.imageView_mnews_img);
					convertView.setTag(parViewHolder);
				} else {
					parViewHolder = (ParViewHolder) convertView.getTag();
				}

				if (dataBaikeNews == null) {
					parViewHolder.textViewParNewsTitle.setText("暂无新闻！");
				} else {
					parViewHolder.textViewParNewsTitle.setText(dataBaikeNews.mTitle);

					mImageManager.loadImage(dataBaikeNews.mPic_url, parViewHolder.imageViewParNewsPic, false,
							new JobOptions(), 0);
				}

			}

			return convertView;
		}
	}

	/**
	 * Handles the result of a type-1 (newer items) query. The progress layout is hidden whatever
	 * the outcome.
	 */
	private class GetBaikeDataTask extends DionApiAsynTask {
		@Override
		protected void onPostExecute(DataApiResult apiResult) {

			// A null result means the request failed; showing the list keeps any cached items
			// visible.
			if (apiResult == null) {
				showToast("连接失败！请重试！", Toast.LENGTH_LONG);
				mListView.setVisibility(LinearLayout.VISIBLE);
			} else {
				BaikeDownApiResult baikeDownApiResult = (BaikeDownApiResult) apiResult;
				if (baikeDownApiResult.ret) {
					if (baikeDownApiResult.baikeNewsList != null && baikeDownApiResult.baikeNewsList.size() > 0) {
						// Prepending keeps the newest items first; for example [C, B] plus a
						// result of [E, D] becomes [E, D, C, B].
						mBaikeDataList.addAll(0, baikeDownApiResult.baikeNewsList);
						for (DataBaikeNews news : mBaikeDataList) {
							Log.d("date", DionUtilTime.DateToString(news.mPutDate));
						}
						// The list is now non-empty, so a last-item anchor exists and pull-up can
						// be enabled.
						mListView.setPullLoadEnable(true);

						Log.d("mBaikeDataList_del", "" + DMBaike.getAllNewsByType(1).size());

						DMBaike.addNews(baikeDownApiResult.baikeNewsList);
						mAdapter.notifyDataSetChanged();
						Log.d("mBaikeDataList", "" + DMBaike.getAllNewsByType(1).size());
					} else {
						Log.d("mBaikeDataList", "" + mBaikeDataList.size());
						showToast("暂时无最新动态！", Toast.LENGTH_LONG);
						mListView.stopLoadMore();
						mListView.stopRefresh();
					}
					mProgressLayout.setVisibility(LinearLayout.GONE);
					mListView.setVisibility(LinearLayout.VISIBLE);
				} else {
					showToast("连接失败！失败原因：" + baikeDownApiResult.error_desc, Toast.LENGTH_LONG);
				}
			}
			mProgressLayout.setVisibility(LinearLayout.GONE);
			// Clearing the field means the next launch does not try to cancel a task that has
			// already finished.
			mGetBaikeDataTask = null;
		}
	}

	/**
	 * Codes 1 through 6 each set their own title; any other value leaves the action bar title
	 * unchanged.
	 */
	private void setActionTitle(int type) {
		if (type == 1) {
			this.setActionBarTitle("汽车品牌");
		} else if (type == 2) {
			this.setActionBarTitle("嫩模豪车");
		} else if (type == 3) {
			this.setActionBarTitle("新车评测");
		} else if (type == 4) {
			this.setActionBarTitle("新款谍照");
		} else if (type == 5) {
			this.setActionBarTitle("汽车保养");
		} else if (type == 6) {
			this.setActionBarTitle("事故处理");
		}
	}

	/**
	 * Without a network connection this only shows the list and starts no request. Otherwise it
	 * shows progress, cancels any running fetch, and sends a query anchored on the first item.
	 */
	public void launchAsynTask() {

		if (!isNetworkAvailable()) {
			mListView.setVisibility(LinearLayout.VISIBLE);
		} else {
			mProgressLayout.setVisibility(LinearLayout.VISIBLE);

			if (mGetBaikeDataTask != null) {
				mGetBaikeDataTask.cancel(true);
			}

			// query type 1: news newer than the first cached item
			BaikeDownApi api = new BaikeDownApi();
			api.mType_baike = mType_baike;
			api.mType_query = 1;
			// On an empty list baike_uuid is left unset, so the query has no anchor item.
			if (mBaikeDataList.size() > 0) {
				api.baike_uuid = mBaikeDataList.get(0).mBaikeUuid;
			}

			mGetBaikeDataTask = new GetBaikeDataTask();
			mGetBaikeDataTask.execute(new DataApi[] { api });
		}
	}

	/**
	 * Requires a non-empty mBaikeDataList: on an empty list get(size - 1) throws
	 * IndexOutOfBoundsException.
	 */
	public void loadMoreAsynTask() {

		if (mLoadMoreNewsTask != null) {
			mLoadMoreNewsTask.cancel(true);
		}

		// query type 2: news older than the last loaded item
		BaikeDownApi api = new BaikeDownApi();
		api.mType_baike = mType_baike;
		api.mType_query = 2;

		api.baike_uuid = mBaikeDataList.get(mBaikeDataList.size() - 1).mBaikeUuid;

		mLoadMoreNewsTask = new LoadMoreNewsTask();

		mLoadMoreNewsTask.execute(new DataApi[] { api });

	}

	/**
	 * Handles the result of a type-2 (older items) query. Items are appended at the end, and an
	 * empty answer disables pull-up because nothing older is left.
	 */
	private class LoadMoreNewsTask extends DionApiAsynTask {

		@Override
		protected void onPostExecute(DataApiResult apiResult) {

			if (apiResult == null) {
				showToast("连接失败！请重试！", Toast.LENGTH_LONG);

			} else {
				BaikeDownApiResult baikeDownApiResult = (BaikeDownApiResult) apiResult;
				if (baikeDownApiResult.ret) {

					List<DataBaikeNews> oldBaikeList = baikeDownApiResult.baikeNewsList;
					if (oldBaikeList != null && oldBaikeList.size() > 0) {

						// For example [E, D, C] plus a result of [B, A] becomes [E, D, C, B, A];
						// the cache receives the same items.
						mBaikeDataList.addAll(oldBaikeList);
						mAdapter.notifyDataSetChanged();
						DMBaike.addNews(oldBaikeList);
						Log.d("mBaikeDataList", "" + DMBaike.getAllNewsByType(mType_baike).size());
						Log.d("oldBaikeList", "" + oldBaikeList.size());

					} else {
						showToast("没有新闻啦！", Toast.LENGTH_LONG);
						mListView.setPullLoadEnable(false);
					}

				} else {
					showToast("连接失败！失败原因：" + baikeDownApiResult.error_desc, Toast.LENGTH_LONG);
				}
			}
			// Clearing the field lets the next load-more start without cancelling a finished task.
			mLoadMoreNewsTask = null;
		}
	}

	/**
	 * Holds the views of the main-item row at inner position 0, stored as the row's tag.
	 */
	static final class ParViewHolder {
		FrameLayout frameLayoutNormal;
		TextView textViewParNewsTitle;
		ImageView imageViewParNewsPic;
	}

	/**
	 * Holds the views of a sub-item row at inner positions 1 and up, stored as the row's tag.
	 */
	static final class SubViewHolder {
		LinearLayout linearLayoutNormal;
		TextView textViewSubNewsTitle;
		ImageView imageViewSubNewsPic;
	}
}

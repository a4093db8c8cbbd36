/*
 * Lists encyclopedia-style news for one category, chosen by the "number" intent extra. It starts
 * from items stored locally through DMBaike and fetches from the network only if there are none.
 * Pull-to-refresh sends query type 1 with the first item's uuid and puts the results at the front
 * of the list. Load-more sends type 2 with the last item's uuid and appends the results. Both
 * paths also store what they get through DMBaike. Each row holds a nested ListView: its first
 * entry is the main news item and the rest are that item's sub news. Tapping any entry opens
 * BaikeWebActivity with that entry's uuid.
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
import com.rentenix.api.DataApiResult;
import com.rentenix.utils.DionUtilTime;
import com.rentenix.vehicle.api.BaikeDownApi;
import com.rentenix.vehicle.api.BaikeDownApiResult;
import com.rentenix.vehicle.data.DataBaikeNews;
import com.rentenix.vehicle.datamanage.DMBaike;
import com.rentenix.vehicle.network.DionApiAsynTask;

import java.util.List;

/**
 * 类的描述: 品牌百科
 */
public class BaikeDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView mListView;
    private LayoutInflater mInflater;
    private LinearLayout mProgressLayout;

    private ImageManager mImageManager;
    private ListAdapter mAdapter;
    private Handler mHandler;
    /**
     * At most one fetch of each kind is in flight: a new one cancels the previous task, and
     * onPostExecute clears the field.
     */
    private GetBaikeDataTask mGetBaikeDataTask;
    private LoadMoreNewsTask mLoadMoreNewsTask;
    /**
     * Category id: 1 to 6 select a title, and it is sent with every request; it is 0 when the
     * extra is missing.
     */
    private int mType_baike;
    /**
     * A single list backs the outer adapter and every sub-adapter and click listener, which read
     * it by position. It is changed in place, so notifyDataSetChanged picks up inserts and
     * appends.
     */
    private List<DataBaikeNews> mBaikeDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baike_detail);
        Intent intent = getIntent();
        mType_baike = intent.getIntExtra("number", 0);
        setActionTitle(mType_baike);
        mInflater = LayoutInflater.from(this);
        mImageManager = ImageManager.getInstance(this);
        mProgressLayout = (LinearLayout) findViewById(R.id.baike_brand_progress_layout);

        mBaikeDataList = DMBaike.getAllNewsByType(mType_baike);
        mListView = (XListView) findViewById(R.id.xListView);
        mAdapter = new ListAdapter();
        // With no stored items, load-more stays off, because loadMoreAsynTask needs a last element
        // to take its uuid from; a network fetch starts instead.
        if (mBaikeDataList.size() <= 0) {
            mListView.setPullLoadEnable(false);
            launchAsynTask();
        } else {
            mListView.setPullLoadEnable(true);
        }
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);
        mHandler = new Handler();
    }

    /**
     * Stops both the header and footer spinners and sets the refresh label to the "just now" text.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {
        // Runs 2000 ms later on the main thread. The fetch is launched first, then a fresh adapter
        // over the same shared list is installed. Reassigning mAdapter matters because
        // GetBaikeDataTask later calls notifyDataSetChanged on whatever adapter mAdapter holds.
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
        mListView.setPullLoadEnable(true);
        loadMoreAsynTask();
        // This notify runs before the request returns; appended items appear through the notify in
        // LoadMoreNewsTask.onPostExecute.
        mAdapter.notifyDataSetChanged();
        onLoad();
    }


    public void launchAsynTask() {
        // With no network, no request is made and the progress layout is not shown; only the list
        // is made visible.
        if (isNetworkAvailable() == false) {
            mListView.setVisibility(View.VISIBLE);
        } else {
            mProgressLayout.setVisibility(View.VISIBLE);
            if (mGetBaikeDataTask != null)
                mGetBaikeDataTask.cancel(true);
            BaikeDownApi baikeDownApi = new BaikeDownApi();
            baikeDownApi.mType_baike = mType_baike;
            baikeDownApi.mType_query = 1;
            // With items already present, the request carries the first item's uuid; with none,
            // baike_uuid is left unset.
            if (mBaikeDataList.size() > 0) {
                baikeDownApi.baike_uuid = mBaikeDataList.get(0).mBaikeUuid;
            }
            mGetBaikeDataTask = new GetBaikeDataTask();
            mGetBaikeDataTask.execute(baikeDownApi);
        }
    }

    public void loadMoreAsynTask() {
        if (mLoadMoreNewsTask != null)
            mLoadMoreNewsTask.cancel(true);
        BaikeDownApi baikeDownApi = new BaikeDownApi();
        baikeDownApi.mType_baike = mType_baike;
        baikeDownApi.mType_query = 2;
        // Reads the last element, so the list must not be empty. Load-more is only switched on in
        // onCreate and in GetBaikeDataTask once items exist.
        baikeDownApi.baike_uuid = mBaikeDataList.get(mBaikeDataList.size() - 1).mBaikeUuid;
        mLoadMoreNewsTask = new LoadMoreNewsTask();
        mLoadMoreNewsTask.execute(baikeDownApi);
    }

    private class GetBaikeDataTask extends DionApiAsynTask {
        @Override
        protected void onPostExecute(DataApiResult apiResult) {
            // A null result means the request failed; the list is still made visible so any
            // existing items stay on screen.
            if (apiResult == null) {
                showToast("连接失败！请重试！", Toast.LENGTH_LONG);
                mListView.setVisibility(View.VISIBLE);
            } else {
                BaikeDownApiResult baikeDownApiResult = (BaikeDownApiResult) apiResult;
                if (baikeDownApiResult.ret == true) {

                    if (baikeDownApiResult.baikeNewsList != null && baikeDownApiResult.baikeNewsList.size() > 0) {
                        // Fetched items go in ahead of the existing ones: cached [A, B] plus
                        // fetched [X, Y] gives [X, Y, A, B]. The same fetched items are then
                        // passed to DMBaike.addNews.
                        mBaikeDataList.addAll(0, baikeDownApiResult.baikeNewsList);
                        for (DataBaikeNews dataBaikeNews : mBaikeDataList) {
                            Log.d("date", DionUtilTime.DateToString(dataBaikeNews.mPutDate));
                        }
                        mListView.setPullLoadEnable(true);
                        Log.d("mBaikeDataList_del", DMBaike.getAllNewsByType(1).size() + "");
                        DMBaike.addNews(baikeDownApiResult.baikeNewsList);
                        mAdapter.notifyDataSetChanged();
                        Log.d("mBaikeDataList", DMBaike.getAllNewsByType(1).size() + "");
                    } else {
                        Log.d("mBaikeDataList", mBaikeDataList.size() + "");
                        showToast("暂时无最新动态！", Toast.LENGTH_LONG);
                        // An empty result only stops the spinners directly; the list and DMBaike
                        // are left unchanged.
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                    }
                    mProgressLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);

                } else {
                    // A failed response shows the server's error_desc; the progress layout is
                    // still hidden just below.
                    showToast("连接失败！失败原因：" + baikeDownApiResult.error_desc, Toast.LENGTH_LONG);
                }
            }
            // Runs on every outcome: it hides the progress layout and clears the task field to
            // mark that no fetch is in flight.
            mProgressLayout.setVisibility(View.GONE);
            mGetBaikeDataTask = null;
        }
    }

    private class LoadMoreNewsTask extends DionApiAsynTask {
        @Override
        protected void onPostExecute(DataApiResult apiResult) {
            if (apiResult == null) {
                showToast("连接失败！请重试！", Toast.LENGTH_LONG);
            } else {
                BaikeDownApiResult baikeDownApiResult = (BaikeDownApiResult) apiResult;
                if (baikeDownApiResult.ret == true) {
                    List<DataBaikeNews> oldBaikeList = baikeDownApiResult.baikeNewsList;
                    if (oldBaikeList != null && oldBaikeList.size() > 0) {
                        // Appends to the end: [A, B] plus [C] gives [A, B, C]. An empty result
                        // turns load-more off, since nothing further came back.
                        mBaikeDataList.addAll(oldBaikeList);
                        mAdapter.notifyDataSetChanged();
                        DMBaike.addNews(oldBaikeList);
                        Log.d("mBaikeDataList", DMBaike.getAllNewsByType(mType_baike).size() + "");
                        Log.d("oldBaikeList", oldBaikeList.size() + "");
                    } else {
                        showToast("没有新闻啦！", Toast.LENGTH_LONG);
                        mListView.setPullLoadEnable(false);
                    }

                } else {
                    showToast("连接失败！失败原因：" + baikeDownApiResult.error_desc, Toast.LENGTH_LONG);
                }
            }
            mLoadMoreNewsTask = null;
        }
    }

    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = 0;
            if (mBaikeDataList.size() != 0) {
                count = mBaikeDataList.size();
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its inner ListView, so a new SubListAdapter and click listener
            // are bound on every call to match the item at this position.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.baike_item_list, null);
            }
            ListView subListView = (ListView) convertView.findViewById(R.id.baike_sub_listView);
            subListView.setAdapter(new SubListAdapter(position));
            subListView.setOnItemClickListener(new MyClickLestener(position));

            return convertView;
        }
    }

    /**
     * Takes the item at construction time, so the news it opens is fixed when the row is bound,
     * not when it is tapped.
     */
    private class MyClickLestener implements AdapterView.OnItemClickListener {

        private List<DataBaikeNews> subNewsList;
        private DataBaikeNews dataBaikeNews;

        private MyClickLestener(int pos) {
            dataBaikeNews = mBaikeDataList.get(pos);
            subNewsList = dataBaikeNews.mSubNewsList;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String news_uuid = "";
            // Inner position 0 is the main item. Position n maps to subNewsList index n - 1; for
            // example, position 2 opens subNewsList[1].
            if (position == 0) {
                news_uuid = dataBaikeNews.mBaikeUuid;
            } else {
                news_uuid = (subNewsList.get(position - 1)).mBaikeUuid;
            }
            Intent it = new Intent(BaikeDetailActivity.this, BaikeWebActivity.class);
            it.putExtra("news_uuid", news_uuid);
            startActivity(it);
        }
    }

    private class SubListAdapter extends BaseAdapter {

        private List<DataBaikeNews> subNewsList;
        private DataBaikeNews dataBaikeNews;

        public SubListAdapter(int pos) {
            dataBaikeNews = mBaikeDataList.get(pos);
            subNewsList = dataBaikeNews.mSubNewsList;
        }

        @Override
        public int getCount() {
            // One entry for the main item plus one per sub news item; with a null sub list only
            // the main entry is shown, for example 3 sub items give 4 entries.
            return subNewsList == null ? 1 : (subNewsList.size() + 1);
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
            // Two view types keep recycled views apart: a convertView from the main entry never
            // reaches a sub entry, so each getTag cast matches the holder its layout was built
            // with.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Positions above 0 use the sub-news layout; position 0 uses the main-news layout.
            if (position != 0) {
                SubViewHolder subViewHolder;
                if (convertView == null) {
                    subViewHolder = new SubViewHolder();
                    convertView = mInflater.inflate(R.layout.sub_lv_first_item, null);
                    subViewHolder.textViewSubNewsTitle = (TextView) convertView.findViewById(R.id.textView_subnews_title);
                    subViewHolder.imageViewSubNewsPic = (ImageView) convertView.findViewById(R.id.imageView_subnews);
                    convertView.setTag(subViewHolder);
                } else {
                    subViewHolder = (SubViewHolder) convertView.getTag();
                }
                if (subNewsList == null) {
                    subViewHolder.textViewSubNewsTitle.setText("暂无新闻！");
                } else {
                    subViewHolder.textViewSubNewsTitle.setText(subNewsList.get(position - 1).mTitle);
                    mImageManager.loadImage(subNewsList.get(position - 1).mPic_url, subViewHolder.imageViewSubNewsPic, false, new JobOptions());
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
                    mImageManager.loadImage(dataBaikeNews.mPic_url, parViewHolder.imageViewParNewsPic, false, new JobOptions(), 0);
                }
            }

            return convertView;
        }
    }

    /**
     * Holders are stored with setTag so a recycled view can be rebound without calling
     * findViewById again.
     */
    static final class ParViewHolder {
        TextView textViewParNewsTitle;
        FrameLayout frameLayoutNormal;
        ImageView imageViewParNewsPic;
    }

    static final class SubViewHolder {
        TextView textViewSubNewsTitle;
        LinearLayout linearLayoutNormal;
        ImageView imageViewSubNewsPic;
    }


    /**
     * Maps categories 1 to 6 to fixed titles; any other value, including the default 0, leaves the
     * action bar title unchanged.
     */
    private void setActionTitle(int mType_baike) {
        if (mType_baike == 1) {
            setActionBarTitle("汽车品牌");
        } else if (mType_baike == 2) {
            setActionBarTitle("嫩模豪车");
        } else if (mType_baike == 3) {
            setActionBarTitle("新车评测");
        } else if (mType_baike == 4) {
            setActionBarTitle("新款谍照");
        } else if (mType_baike == 5) {
            setActionBarTitle("汽车保养");
        } else if (mType_baike == 6) {
            setActionBarTitle("事故处理");
        }
    }
}

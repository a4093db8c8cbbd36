/*
 * Feeds a list view whose row 0 is a swipeable header of top news and whose other rows are news
 * items. The row count is therefore the news list size plus one, and row n shows news_items[n-1].
 * getTopNews fills the header, and AppendToList adds items; GetLastUuid reports the last item's
 * uuid, or null when the list is empty. The header pages come from three views inflated in the
 * constructor and are handed out by an inner PagerAdapter that opens a web detail page on tap.
 * Read items get muted colors, and row pictures load through the shared ImageManager.
 */
package com.rentenix.vehicle.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentenix.android.cache.image.ImageManager;
import com.rentenix.android.cache.image.JobOptions;
import com.rentenix.utils.DionUtilString;
import com.rentenix.vehicle.app.R;
import com.rentenix.vehicle.app.WebViewActivity;
import com.rentenix.vehicle.data.DataNewsLetterLocal;
import com.rentenix.vehicle.datamanage.DMNewsLetterLocal;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseAdapter{
	
	/**
	 * These view type codes must lie in 0..getViewTypeCount()-1 for the list view's recycler.
	 */
	private static int top_news_tpye = 0;
	private static int general_news_tpye = 1;
	
	private String TAG = "NewsAdapter";
	
	public List<DataNewsLetterLocal> news_items = new ArrayList<DataNewsLetterLocal>();
	
	/**
	 * instantiateItem takes page views from mViewsList by the same index, and mViewsList has three
	 * entries.
	 */
	private List<DataNewsLetterLocal> top_news_items = new ArrayList<DataNewsLetterLocal>(3);
	
	private List<View> mViewsList = new ArrayList<View>(3);
	
	private Context mcontext = null;
	
	private LayoutInflater mInflater;
	
	private int currentposition ;
	
	private ImageManager mImageManager;
	
	public NewsAdapter(Context context) {
		mcontext = context;
		mInflater = LayoutInflater.from(mcontext);
		
		mImageManager = ImageManager.getInstance(mcontext);
		CreateViewList();
	}
	
	/**
	 * Clears both lists without notifying the list view; AppendToList notifies only when it is
	 * given a non-null list.
	 */
	public void ClearDateInList() {
		if(news_items!=null) {
			news_items.clear();
		}
		if (top_news_items!=null) {
			top_news_items.clear();
		}
		
	}
	
	/**
	 * A null list leaves both the data and the view untouched; otherwise the items go after the
	 * existing ones and the list view is told to redraw.
	 */
	public void AppendToList(List<DataNewsLetterLocal> morelist) {
        if (morelist == null) 
            return;
        else {
        	news_items.addAll(morelist);

        }
        notifyDataSetChanged();
	}
	
	public String GetLastUuid() {
		return (news_items.size() > 0) ? news_items
                .get(news_items.size() - 1).uuid
                : null;
	}

	@Override
	public int getCount() {
		// One extra row for the header, so an empty news list still yields one row.
		return news_items == null ? 0 : news_items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Row 0 maps to top_news_items[0] and other rows to news_items[position-1]; for example,
		// row 3 returns news_items[2].
		Object item = null;
		int type = getItemViewType(position);
		if(type == top_news_tpye) {
			item = (top_news_items == null) ? null : top_news_items.get(position);
		}else {
			item = (news_items == null) ? null : news_items.get(position - 1);
		}
		return item;
		
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public long getItemId(int position) {
		// IDs are position+1, so row 0 gets 1.
		return news_items == null ? 0 : (position + 1);
	}
	
	@Override
	public int getItemViewType(int position) {
		return position == 0 ? top_news_tpye : general_news_tpye;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder_top_news mViewHolder_top = null;
		ViewHolder_general_news mViewHolder_general_news = null;
		int type = getItemViewType(position);
		// New views are inflated per type with their holder stored as the tag. A recycled view
		// already carries a holder of the same type, because the list view recycles only within
		// one type.
		if (view == null) {
			if (type == top_news_tpye) {
				view = mInflater.inflate(R.layout.baike_item_recommend, null);
				mViewHolder_top = new ViewHolder_top_news();
				mViewHolder_top.viewPager = (ViewPager) view.findViewById(R.id.baike_news_viewpager);
				mViewHolder_top.indicator = (UnderlinePageIndicator) view.findViewById(R.id.indicator);
				view.setTag(mViewHolder_top);
			} else {
				view = mInflater.inflate(R.layout.baike_item_news, null);
				mViewHolder_general_news = new ViewHolder_general_news();
				mViewHolder_general_news.title = ((TextView)view.findViewById(R.id.textView_news_title));
				mViewHolder_general_news.summary = ((TextView)view.findViewById(R.id.textView_news_summary));
				mViewHolder_general_news.pic = ((ImageView)view.findViewById(R.id.imageView_newsLetterPic));
				mViewHolder_general_news.time = ((TextView)view.findViewById(R.id.textView_time));
				view.setTag(mViewHolder_general_news);
			}
		} else {
			if (type == top_news_tpye) 
				mViewHolder_top = (ViewHolder_top_news) view.getTag();
			else 
				mViewHolder_general_news = (ViewHolder_general_news) view.getTag();
		}	
		
		
		// Each bind gives the pager a fresh ViewpagerAdapter that reads the current
		// top_news_items; with no top items the pager keeps its earlier adapter.
		if(type == top_news_tpye) {

			if(top_news_items.size() > 0){
				mViewHolder_top.viewPager.setAdapter(new ViewpagerAdapter());
				mViewHolder_top.indicator.setViewPager(mViewHolder_top.viewPager);
				mViewHolder_top.indicator.setFades(false);//设置滚动小圆点不消失

			}
		}else if(type == general_news_tpye){
			// position is at least 1 here, so position-1 indexes news_items.
			if(news_items.size() > 0){
				DataNewsLetterLocal newsLetter = news_items.get(position - 1);
				Log.e(TAG,"haveRead:"+newsLetter.haveRead);
				// haveRead equal to 1 gets the muted gray colors; any other value gets the unread
				// colors.
				if(newsLetter.haveRead == 1){
					mViewHolder_general_news.summary.setTextColor(mcontext.getResources().getColor(com.rentenix.android.R.color.dion_gray_A5));
					mViewHolder_general_news.title.setTextColor(mcontext.getResources().getColor(com.rentenix.android.R.color.dion_gray_69));
				
				}else{
					mViewHolder_general_news.summary.setTextColor(mcontext.getResources().getColor(com.rentenix.android.R.color.dion_gray_4B));
					mViewHolder_general_news.title.setTextColor(mcontext.getResources().getColor(com.rentenix.android.R.color.dion_blue_71C9F9));
				}
				mViewHolder_general_news.title.setText(newsLetter.title);
				mViewHolder_general_news.summary.setText(newsLetter.summary);
				// gmtIssue is treated as epoch milliseconds and formatted by
				// dateTransSpecifiedFormat.
				mViewHolder_general_news.time.setText(dateTransSpecifiedFormat(Long.valueOf(newsLetter.gmtIssue)));
				mImageManager.loadImage(newsLetter.picUrl, mViewHolder_general_news.pic, false,new JobOptions());
			}
			
		}
		
		
		return view;
	}
	

	/**
	 * Inflates the three reusable header page views; the loop count fixes how many distinct header
	 * pages exist.
	 */
	private void CreateViewList() {
		mViewsList = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			View v = mInflater.inflate(R.layout.baike_viewpager_item, null);
			mViewsList.add(v);
		}
	}
	
    /**
     * Page count follows top_news_items, while each page view is the pre-inflated mViewsList entry
     * at the same index.
     */
    private class ViewpagerAdapter extends PagerAdapter{

    	@Override
    	public int getCount() {
    		return top_news_items.size();
    	}

    	@Override
    	public boolean isViewFromObject(View view, Object object) {
    		// instantiateItem returns the page view itself as its key object, so an identity check
    		// is enough.
    		return view == object;
    	}

    	@Override
    	public int getItemPosition(Object object) {
    		return super.getItemPosition(object);
    	}

    	@Override
    	public Object instantiateItem(ViewGroup container, final int position) {
    		View headView = mViewsList.get(position);
    		// The page index goes into the tag so the click listener can find which top item was
    		// tapped.
    		headView.setTag(position);
    		headView.setOnClickListener(new View.OnClickListener() {
    		    @Override
    		    public void onClick(View v) {
    		    	Intent intent = new Intent();
    		    	// Builds the detail URL from the tapped item's uuid and opens it in
    		    	// WebViewActivity.
    		    	intent.putExtra("url", "http://app.newsportal.example/api/newsletter/showSingleDeatilOnWeb.api?data="+top_news_items.get(Integer.valueOf(v.getTag().toString())).uuid);
    		    	intent.setClass(mcontext, WebViewActivity.class);
    		    	mcontext.startActivity(intent);
    		    }
    		});
    		// destroyItem removes this same view, which is needed before it can be added again,
    		// because a view can have only one parent.
    		container.addView(headView);
    		
    		ImageView imageViewNewsLetterMain = (ImageView)headView.findViewById(R.id.imageView_newsLetterMain);
    		TextView mainNewsLetterTitle = (TextView) headView.findViewById(R.id.textView_newslettertitle);
    		
    		// Without a picture URL, a fixed drawable is set as the background instead.
    		if(top_news_items.get(position).picUrl != null && !top_news_items.get(position).picUrl.equals("")){
    			mImageManager.loadImage(top_news_items.get(position).picUrl,imageViewNewsLetterMain,false , new JobOptions());
    		}else{
    			imageViewNewsLetterMain.setBackgroundResource(R.drawable.pic_weizhang_city);
    		}
    		
    		// The title is shortened by DionUtilString.cutOutString with a limit of 20.
    		mainNewsLetterTitle.setText(DionUtilString.cutOutString(top_news_items.get(position).title, 20));

    		
    		return mViewsList.get(position);

    	}

    	@Override
    	public void destroyItem(ViewGroup container, int position, Object object) {
    	   container.removeView(mViewsList.get(position));
    	}


    	@Override
    	public void finishUpdate(ViewGroup container) {
    		Log.d("finishUpdate", "finishUpdate");
    		super.finishUpdate(container);
    		
    	}	

    }
    

	
	/**
	 * Replaces the header list with the result of DMNewsLetterLocal.getTop3MainNews for the given
	 * type; no notification is sent, so the header changes on the next bind of row 0.
	 */
	public void getTopNews(int type) {
		top_news_items = DMNewsLetterLocal.getTop3MainNews(type);
	}
	
	/**
	 * Creates a new SimpleDateFormat per call in the default time zone; for example, 0 gives
	 * 1970-01-01 00:00 in UTC.
	 */
	public  String dateTransSpecifiedFormat(Long date){
		
		SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm");       
		return sDateFormat.format(new java.sql.Date(date.longValue()));
	}
	/**
	 * Caches a row's child views so that binding a recycled row skips findViewById.
	 */
	static class ViewHolder_general_news {
		
		TextView time;
		TextView title;
		TextView summary;
		ImageView pic;
	}
	
	static class ViewHolder_top_news {
		ViewPager viewPager;
		UnderlinePageIndicator indicator;
	}
	
	

}

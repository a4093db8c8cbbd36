/*
 * Feeds a list of SortObject entries into a list view, one row per entry, each showing a brand
 * name and an asset picture taken from the entry's linked DataCarTypeBrand. Rows are grouped by
 * mFirstLetter. getView asks getFirstItemByFirstLetter where each group starts and shows the
 * letter header only on that row, so the list must be ordered by mFirstLetter. updateListView
 * swaps in a new list and redraws.
 */
package com.rentenix.vehicle.util.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentenix.android.utils.AssetsHelper;
import com.rentenix.vehicle.app.R;
import com.rentenix.vehicle.data.DataCarTypeBrand;

import java.util.List;

public class SortAdapter extends BaseAdapter
{
    private List<SortObject> list = null;
    private Context mContext;
    private Boolean mIsScrolling = false;

    public SortAdapter(Context mContext, List<SortObject> list)
    {
        this.mContext = mContext;
        this.list = list;
    }

    public void setIsScrolling(boolean isScrolling)
    {
        mIsScrolling = isScrolling;
    }

    public void updateListView(List<SortObject> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return this.list.size();
    }

    public Object getItem(int position)
    {
        return list.get(position);
    }

    public long getItemId(int position)
    {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A recycled row keeps its ViewHolder in the tag, so the view lookups run only when a new
        // row is inflated.
        if (view == null)
        {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mycar_list_item_brand, null);

            viewHolder.linearLayoutNormal = (LinearLayout)view.findViewById(R.id.linearLayoutNormal);
            viewHolder.linearLayoutCatalog = (LinearLayout)view.findViewById(R.id.linearLayoutCatalog);
            
            viewHolder.textViewBrandName = (TextView)view.findViewById(com.rentenix.android.R.id.title);
            viewHolder.textViewIndexLetter = (TextView)view.findViewById(R.id.catalog);
            viewHolder.imageViewBrandPic = (ImageView)view.findViewById(R.id.selectorCarImageview);

            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)view.getTag();
        }
        
        SortObject sortObject = this.list.get(position);
        // Every entry's mLinkData must be a DataCarTypeBrand, because any other type fails this
        // cast.
        DataCarTypeBrand dataObject = (DataCarTypeBrand)sortObject.mLinkData;

        if (position == getFirstItemByFirstLetter(sortObject.mFirstLetter))
        {
        }

        // The first item of each letter group shows the letter header
        if (position == getFirstItemByFirstLetter(sortObject.mFirstLetter))
        {
            viewHolder.linearLayoutCatalog.setVisibility(View.VISIBLE);
            viewHolder.linearLayoutNormal.setVisibility(View.VISIBLE);
            viewHolder.textViewIndexLetter.setText(sortObject.mFirstLetter);
        }
        else
        {
        	// Both branches set visibility because a recycled row may still show the header from
        	// its earlier position.
        	viewHolder.linearLayoutCatalog.setVisibility(View.GONE);
        	viewHolder.linearLayoutNormal.setVisibility(View.VISIBLE);
        }

        // The picture is read from assets at cartype/brand/<id>.jpg on every bind, including each
        // rebind while scrolling.
        Bitmap bmp = AssetsHelper.getPicFile(mContext, "cartype/brand/" + dataObject.id +".jpg");
        viewHolder.textViewBrandName.setText(dataObject.name);
        viewHolder.imageViewBrandPic.setImageBitmap(bmp);

        return view;
    }

	// Position of the first item whose letter is not before the given one, or the list size if none
	public int getFirstItemByFirstLetter(String FirstLetter) {
		// This scans from the top. With letters A, A, B, position 1 gets 0 for A and so shows no
		// header, while position 2 gets 2 for B and shows one. This holds only when the list is
		// sorted by mFirstLetter.
		for (int i = 0; i < list.size(); i++) {
			String sCatalog = list.get(i).mFirstLetter;
			if (sCatalog.compareTo(FirstLetter) >= 0) {
				return i;
			}
		}
		return list.size();
	}    

    final static class ViewHolder
    {
        LinearLayout linearLayoutNormal;
        LinearLayout linearLayoutCatalog;
        TextView textViewIndexLetter;
        ImageView imageViewBrandPic;
        TextView textViewBrandName;
    }
}

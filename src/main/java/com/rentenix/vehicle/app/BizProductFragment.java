/*
 * Shows the product tab as a list holding a single placeholder row that says no products are
 * offered; it does not read the shared business bean.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rentenix.android.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BizProductFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_biz_product, container, false); 
		
		final List<String> list = new ArrayList<String>();
		ListView listView = (ListView)rootView.findViewById(R.id.fragment_biz_product_list_view);
		list.add("      (暂无商品提供)");
		// A divider height of zero hides the separator line under the single placeholder row.
		listView.setDividerHeight(0);
		listView.setAdapter(new ArrayAdapter<String>(rootView.getContext(), android.R.layout.simple_list_item_1, list));
		listView.invalidate();
		return rootView;
	}
}

/*
 * Shows a business's introduction as a five-row text list built from the bean in the fragment
 * arguments, and turns the phone row into a dialer. Tapping row 2 parses the phone numbers out of
 * that row's text and lists them in a popup. Tapping a number in the popup opens the dialer with a
 * "tel:" URI. The phone text is expected as "label：number" lines joined by newlines, the form the
 * detail activity's parser builds.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorrelix.api.response.BizContentApiRespBean;
import com.rentenix.android.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BizIntroductionFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_biz_introduction, container, false); 
		
		// The arguments must already hold the bean under this key; the activity sets them when its
		// content request returns.
		BizContentApiRespBean bizBean = (BizContentApiRespBean)getArguments().get("bizContentApiRespBean");
		final List<String> list = new ArrayList<String>();
		list.add("公司名称：" + bizBean.getBizName());
		list.add("营业时间：" + bizBean.getOpeningTimeOpen() + "--" + bizBean.getOpeningTimeClose());
		// The phone text goes in at index 2 with no label, since it already carries its own
		// labels; the click handler below depends on this position.
		list.add(bizBean.getPhone());
		list.add("公司地址：" + bizBean.getAddress());
		list.add("公司主页：" + bizBean.getWebsite());
		
		ListView listView = (ListView)rootView.findViewById(R.id.fragment_biz_introduction_list_view);
		listView.setAdapter(new ArrayAdapter<String>(rootView.getContext(), android.R.layout.simple_list_item_1, list));
		
		// One popup is built per view creation and reused on every tap, while its list adapter is
		// replaced each time.
		final View popupView = inflater.inflate(R.layout.phone_popup, null);
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String phoneStr = "";
				final List<String> phones = new ArrayList<String>();
				String pattern;
				if(position == 2){
					String phone = list.get(position);
				    pattern = "[0-9]+?"; // 正则表达式的模板
					Pattern p = Pattern.compile(pattern);
					Matcher m = p.matcher(phone);
					// The lazy pattern only has to find a single digit; phone text without any
					// digit opens no popup.
					if(m.find()){
						if(phone.indexOf("\n") != -1){
							// Each line is split on the full-width colon and only the part after
							// the first colon is kept, so "咨询电话：(0571)8888" becomes "05718888"
							// once the parentheses are removed; lines with nothing after the colon
							// are skipped.
							String[] strArray = phone.split("\n");
							for(int i=0 ; i<strArray.length; i++){
								String str = strArray[i];
								if(str.split("：").length > 1 && str.split("：")[1] != null && !"".equals(str.split("：")[1])){
									phoneStr = str.split("：")[1];
									if(phoneStr.indexOf("(") != -1){
										phoneStr = phoneStr.replace("(", "").replace(")", "");
									}
									phones.add(phoneStr);
								}
							}
						}else{
							if(phone.split("：").length > 1 && phone.split("：")[1] != null && !"".equals(phone.split("：")[1])){
								phoneStr = phone.split("：")[1];
								if(phoneStr.indexOf("(") != -1){
									phoneStr = phoneStr.replace("(", "").replace(")", "");
								}
								phones.add(phoneStr);
							}
						}
						
						ListView listView = (ListView)popupView.findViewById(R.id.phone_list_view);
						listView.setAdapter(new ArrayAdapter<String>(getActivity().getBaseContext(), android.R.layout.simple_list_item_1, phones));
						
						popupWindow.setBackgroundDrawable(new BitmapDrawable());
					    popupWindow.setOutsideTouchable(true);
						popupWindow.setFocusable(true);
						// Tapping the phone row while the popup is showing closes it instead of
						// opening it again.
						if(popupWindow.isShowing()){
							popupWindow.dismiss();// 关闭 
						}else{
							popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
						}
						listView.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The position indexes the phones list shown in the popup, so row
								// n dials the nth parsed number.
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(position)));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}});
					}	
					
				}
				
				
			}});
		
		listView.invalidate();
		return rootView;
	}
	
	
}

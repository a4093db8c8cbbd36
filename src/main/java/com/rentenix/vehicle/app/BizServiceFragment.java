/*
 * Lists a merchant's services, one multi-line row per service, from the BizContentApiRespBean
 * passed in the fragment arguments. Tapping a row opens BizServiceDetailsActivity with that
 * service's merchant UUID and an id looked up from the service name.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrelix.api.response.BizContentApiRespBean;
import com.dorrelix.api.response.BizServiceDetail;
import com.rentenix.android.BaseFragment;
import com.rentenix.vehicle.datamanage.DMBizService;

import java.util.ArrayList;
import java.util.List;

public class BizServiceFragment extends BaseFragment {

	private List<BizServiceDetail> serviceList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.fragment_biz_service, container, false);
		
		// The arguments must hold this bean; serviceList keeps its list so clicks can map a row
		// back to its service.
		BizContentApiRespBean bizBean =(BizContentApiRespBean) getArguments().get("bizContentApiRespBean");
		serviceList = bizBean.getServiceList();
		List<String> list = new ArrayList<String>();
		ListView listView = (ListView) view.findViewById(R.id.fragment_biz_service_list_view);
		if(serviceList != null && serviceList.size()>0){
			// The listener is attached only when real services exist, so the single placeholder
			// row is never clickable.
			listView.setOnItemClickListener(new MyOnItemClickListener());
			for (BizServiceDetail service: serviceList){
				String bp_support ;
				if(service.isBpsupport()){
					bp_support = "可自带";
				}else {
					bp_support = "不可自带";
				};
				// Rows are added in serviceList order, so a row's position is also its index in
				// serviceList.
				list.add("服务名称："+service.getServiceName()+"\n服务详情："+service.getDescription()+"\n工时费："+
				service.getManual_price()+"元\n配件价格："+service.getParts_price()+"元\n是否支持自带件："+bp_support);
			}
		}else{
			list.add("    (暂无服务提供)");
			// A zero divider height hides the divider under the lone placeholder row.
			listView.setDividerHeight(0);
		}
		listView.setAdapter(new ArrayAdapter<String>(view.getContext(), android.R.layout.simple_list_item_1, list));
		listView.invalidate();
		return view;
	}
	private class MyOnItemClickListener implements OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			BizServiceDetail bsd =serviceList.get(position);
			Intent it=new Intent();
			it.setClass(getActivity(), BizServiceDetailsActivity.class);
			it.putExtra("bizUUID", bsd.getBizUUID());
			// BizServiceDetailsActivity reads this with getIntExtra, falling back to -1 when no
			// int id is present.
			it.putExtra("bizServiceId", DMBizService.getServIdByName(bsd.getServiceName())); 
			startActivity(it);
		}
	}

}

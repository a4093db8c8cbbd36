/*
 * Shows one merchant service. It reads a merchant UUID and a service id from the launching intent
 * and runs GetbizServAsycTask against a query URL. It then fills the price, name, phone and
 * description views from the reply. handleResult turns the JSON text into a
 * BizServiceApiResponseBean and joins all phone numbers with newlines. onPostExecute casts its
 * result to that bean and swaps the progress layout for the content. Tapping the phone text splits
 * that newline list back into rows of a popup, and tapping a row opens the dialer.
 */
package com.rentenix.vehicle.app;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorrelix.api.response.ApiRespBean;
import com.dorrelix.api.response.BizServiceApiResponseBean;
import com.rentenix.android.BaseActivity;
import com.rentenix.vehicle.network.ApiAsynTask;

import java.util.ArrayList;
import java.util.List;

public class BizServiceDetailsActivity extends BaseActivity {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_biz_merchant_detail);
		setActionBarTitle("服务详情");
		mServiceName = (TextView) findViewById(R.id.textView_servName);
		mSumPrice = (TextView) findViewById(R.id.textView_sum_price);
		mPartsPrice = (TextView) findViewById(R.id.textView_parts_price);
		mBpmanualPrice = (TextView) findViewById(R.id.textView_bpmanual_price);
		mBizName = (TextView) findViewById(R.id.biz_name_view);
		mBizPhone = (TextView) findViewById(R.id.textViewphone);
		// The popup and its view are built once here and reused by every phone tap; the false
		// argument leaves it unfocusable until the click handler turns focus on.
		View view = getLayoutInflater().inflate(R.layout.phone_popup, null);
		final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,false);
		mBizPhone.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Taps do nothing while the phone text is null or empty, which is what
				// handleResult stores when no phone form is present.
				if (mBizPhone.getText() != null && !"".equals(mBizPhone.getText())) {
					String inputStr = (String) mBizPhone.getText();  
					// Parentheses are stripped before dialing, so "(021)5555" becomes "0215555".
					if(inputStr.indexOf("(") != -1){
						inputStr = inputStr.replace("(", "").replace(")", "");
					} 
					final List<String> phones =  new ArrayList<String>();
					// handleResult joins numbers with newlines, so each line becomes one popup
					// row; a single number gives one row.
					if(inputStr.indexOf("\n")!= -1){
						String[] strs = inputStr.split("\n");
						for (String str : strs){
							phones.add(str);
						}
					}else{
						phones.add(inputStr);
					}
					ListView listView = (ListView)view.findViewById(R.id.phone_list_view);
					listView.setAdapter(new ArrayAdapter<String>(getBaseContext(),android.R.layout.simple_list_item_1,phones));
					// A background drawable plus outside-touchable lets a touch outside the popup
					// dismiss it; focusable lets it take back presses and row taps.
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					popupWindow.setFocusable(true);
					// Each tap toggles the popup, so a second tap while it shows dismisses it.
					if(popupWindow.isShowing()){
						popupWindow.dismiss();
					}else{
						popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
					}
					// The row listener is set again on each tap and closes over that tap's phones
					// list, so position indexes the same list the adapter shows.
					listView.setOnItemClickListener(new OnItemClickListener(){
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// ACTION_DIAL opens the dialer with the number filled in; it does not
							// place the call.
							Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phones.get(position)));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					});
				}
			}
		});
		description = (TextView)findViewById(R.id.description_view);
		// Without a network no query starts, the merchant name gets no click listener and
		// mGetbizServAsycTask stays null.
		if (isNetworkAvailable()) {
			bizServiceProgressLayout = (LinearLayout) findViewById(R.id.biz_service_progress_layout);
			scrollView1=(ScrollView)findViewById(
					R.id.scrollView1);
			Intent it = this.getIntent();
			mGetbizServAsycTask=new GetbizServAsycTask();
			// A missing bizServiceId becomes -1 and is still sent in the query.
			int bizServiceId=it.getIntExtra("bizServiceId", -1);
			String bizUUID=it.getStringExtra("bizUUID");
			mBizName.setOnClickListener(new MyOnClickListener(bizUUID));
			mGetbizServAsycTask.execute("http://app.carservice.example/api/BizServerDetailQueryApi.api?bizUuid="+bizUUID+"&serverId="+bizServiceId);
		}
	
	}
	/**
	 * Keeps the UUID read in onCreate so the merchant screen opens for the merchant this service
	 * belongs to.
	 */
	private class MyOnClickListener implements OnClickListener{
		private String bizUUID;
		public MyOnClickListener(String bizUUID) {
			this.bizUUID = bizUUID;
		}

		@Override
		public void onClick(View v) {
			Intent it=new Intent();
			it.setClass(BizServiceDetailsActivity.this, BizMerchantDetailsActivity.class);
			it.putExtra("bizUUID", bizUUID);
			startActivity(it);
		}
	}
   @Override
	protected void onDestroy() {
		// Cancels a still-running query when the screen goes away; the null check covers the
		// no-network path where no task was created.
		if(mGetbizServAsycTask!=null&&!mGetbizServAsycTask.isCancelled()){
			mGetbizServAsycTask.cancel(true);
		}
		super.onDestroy();
	}
    private LinearLayout bizServiceProgressLayout;
	private TextView mServiceName;
	private TextView mSumPrice;
	private TextView mPartsPrice;
	private TextView mBpmanualPrice;
	private TextView mBizName;
	private TextView mBizPhone;
	private TextView description;
	private ScrollView scrollView1;
	private GetbizServAsycTask mGetbizServAsycTask;
	
	class GetbizServAsycTask extends ApiAsynTask {
		@Override
		protected void onPostExecute(ApiRespBean result) {
			super.onPostExecute(result);
			// handleResult returns null for an empty reply; the content area is still revealed,
			// with a short toast.
			if(result==null){
				bizServiceProgressLayout.setVisibility(View.GONE);
				scrollView1.setVisibility(View.VISIBLE);
				showToast("对不起！没有查到该服务详细参数！",Toast.LENGTH_SHORT);
			}else{
				BizServiceApiResponseBean bizServiceApiRespBean = (BizServiceApiResponseBean)result;
				mServiceName.setText(bizServiceApiRespBean.getServiceName());
				// With numeric prices the sum is computed before the trailing string turns it into
				// text: parts 120.0 and manual 80.5 show 200.5.
				mSumPrice.setText(bizServiceApiRespBean.getPartsPrice()+bizServiceApiRespBean.getManualPrice()+"");
				mPartsPrice.setText(bizServiceApiRespBean.getPartsPrice()+"");
				mBpmanualPrice.setText(bizServiceApiRespBean.getManualPrice()+"");
				mBizPhone.setText(bizServiceApiRespBean.getBizPhone());
				mBizName.setText(bizServiceApiRespBean.getBizName());
				description.setText(bizServiceApiRespBean.getDescription());
				bizServiceProgressLayout.setVisibility(View.GONE);
				scrollView1.setVisibility(View.VISIBLE);
			}
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ApiRespBean doInBackground(String... params) {
			return super.doInBackground(params);
		}

		@Override
		public ApiRespBean handleResult(String result) {
			// Null or empty text gives null, which onPostExecute treats as no data.
			if (result != null && !"".equals(result) ) {
				BizServiceApiResponseBean bizServiceApiRespBean = new BizServiceApiResponseBean();
				
				JSONObject jb = JSON.parseObject(result);
				bizServiceApiRespBean.setBizName(jb.getString("bizName"));
				String bizPhone = jb.getString("bizPhone");
				// Only a phone value containing the form type name is parsed; anything else,
				// including a missing phone, is stored as an empty string.
				if (bizPhone != null && bizPhone.indexOf("com.dorrelix.form.PhoneForm") != -1) {
					StringBuffer sb = new StringBuffer();
					// A value with a bracket is parsed as an array of phone objects; a single
					// object is wrapped in brackets so the same loop handles both.
					if(bizPhone.indexOf("[") != -1){
						JSONArray ja = JSON.parseArray(bizPhone);

						for (int i = 0; i < ja.size(); i++) {
							JSONObject jo = ja.getJSONObject(i);
							if (jo.getString("pphone") != null) {
								sb.append(jo.getString("pphone"));
								// A newline goes only between entries: objects with pphone 111 and
								// 222 give "111\n222".
								if (i < ja.size() - 1)
									sb.append("\n");
							}
						} 
					}else{
						JSONArray ja = JSON.parseArray("[" + bizPhone + "]");
						for (int i = 0; i < ja.size(); i++) {
							JSONObject jo = ja.getJSONObject(i);
							if (jo.getString("pphone") != null) {
								sb.append(jo.getString("pphone"));
								if (i < ja.size() - 1)
									sb.append("\n");
							}
						}
					}
					bizServiceApiRespBean.setBizPhone(sb.toString());
				} else {
					bizServiceApiRespBean.setBizPhone("");
				}
				// getBooleanValue yields false when bpsupport is absent.
				bizServiceApiRespBean.setBpsupport(jb.getBooleanValue("bpsupport"));
				bizServiceApiRespBean.setDescription(jb.getString("description"));
				bizServiceApiRespBean.setManualPrice(jb.getDouble("manual_price"));
				bizServiceApiRespBean.setPartsPrice(jb.getDouble("parts_price"));
				bizServiceApiRespBean.setServiceName(jb.getString("name"));
				return bizServiceApiRespBean;
			}
			return null;
		}
	}
}

/*
 * Screen for sending user feedback, with a feedback field and a contact field. The action-bar save
 * item checks that the feedback is non-empty, joins both texts into the request URL through
 * HttpHelper.jointURL under "comment" and "contact_info", and runs CommitAsyntask. The task parses
 * the reply into ApiRespBean and shows a success toast for any non-null result, otherwise a
 * failure toast.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrelix.api.response.ApiRespBean;
import com.rentenix.android.BaseActivity;
import com.rentenix.utils.JsonHelper;
import com.rentenix.utils.network.HttpHelper;
import com.rentenix.vehicle.network.ApiAsynTask;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {
	
	private EditText mFeedBackEditText;
	private EditText mContactEditText;
	
	private CommitAsyntask mCommitAsyntask;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		setActionBarTitle("意见反馈");
		
		mFeedBackEditText = (EditText) findViewById(R.id.editTextFeedBack);
		mContactEditText = (EditText) findViewById(R.id.editTextContact);
		
	}
	
	
	/**
	 * 创建动作栏
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_save, menu);
		return true;
	}

	/**
	 * 动作栏按钮控制
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_save) {
			// 检验数据完整性
			if( mFeedBackEditText.getText().toString() == null ||  mFeedBackEditText.getText().length() == 0 ){
				
				showToast("请输入意见后再提交", Toast.LENGTH_LONG);
				
			}
			else {// 数据检验无误
				Map <String, String> map = new HashMap<String, String>();
				map.put("comment", mFeedBackEditText.getText().toString());
				map.put("contact_info", mContactEditText.getText().toString());
				// A new task is created and executed on every valid save tap.
				mCommitAsyntask = new CommitAsyntask();
				mCommitAsyntask.execute(HttpHelper.jointURL("http://app.service.example/user/UserIdeaFeedback.api", map));
				
			}
			
			
		}
		// Every item, save included, is still passed on to the superclass.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * ASyn式提交任务
	 *
	 */
	private class CommitAsyntask extends ApiAsynTask{
		
		@Override
		public ApiRespBean handleResult(String result) {
			return JsonHelper.HttpJsonStr2Object(result, ApiRespBean.class);
		}
		
		@Override
		protected void onPostExecute(ApiRespBean result) {
			// Any parsed reply counts as success because the bean's content is not inspected; only
			// a null result shows the error toast.
			if(result != null) {
				showToast("已收录，感谢您的反馈", Toast.LENGTH_LONG);
			}
			else {// 网络错误或服务器出错
				showToast("收录失败，请检查网络", Toast.LENGTH_LONG);
			}
		}
		
	}

}

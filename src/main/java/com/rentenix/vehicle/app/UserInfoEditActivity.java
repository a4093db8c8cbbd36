/*
 * Lets the current user change their nickname and sends it to the server when the action-bar save
 * item is tapped. The save handler builds a request URL from the stored auth code, user id and new
 * name. It then runs a background task whose result updates the cached user, sets a result code
 * and closes the screen.
 */
package com.rentenix.vehicle.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrelix.api.response.ApiRespBean;
import com.dorrelix.api.response.UserNameApiRespBean;
import com.rentenix.android.BaseActivity;
import com.rentenix.utils.JsonHelper;
import com.rentenix.utils.network.HttpHelper;
import com.rentenix.vehicle.datamanage.DMUser;
import com.rentenix.vehicle.network.ApiAsynTask;

import java.util.HashMap;
import java.util.Map;

public class UserInfoEditActivity extends BaseActivity {
	private EditText	editText_nickName;
	private UpdateUserInfoAsynTask mUpdateUserInfoAsynTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_edit);
		setActionBarTitle("更改昵称");
		BaseShowActionBar(true);
		editText_nickName=(EditText) findViewById(R.id.editText_nick_name);
		String name=DMUser.getCurrentUser().getNickname();
		editText_nickName.setText(name);
		if (name!=null&&name!="") {
			editText_nickName.requestFocus();
			editText_nickName.setSelection(name.length());  
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.actionbar_save, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled=false;
		// With no network the item is left unhandled: false is returned and nothing is sent.
		if (item.getItemId()==R.id.action_save) {
				if(isNetworkAvailable()){
				Map<String, String> map=new HashMap<String, String>();
				map.put("authCode",DMUser.getCurrentUser().getAuth_code() );
				map.put("userUuid", DMUser.getCurrentUser().getUser_UUID());
				map.put("nickName",editText_nickName.getText().toString());
				// Any earlier request still running is cancelled, so only the latest reply is
				// applied.
				if (mUpdateUserInfoAsynTask != null) {
					mUpdateUserInfoAsynTask.cancel(true);
				}
				mUpdateUserInfoAsynTask = new UpdateUserInfoAsynTask();
				mUpdateUserInfoAsynTask.execute(HttpHelper.jointURL("http://app.example/user/loginCheck/UserUpdateName.api", map));
				handled=true;
				}
		}
		else {
			handled= super.onOptionsItemSelected(item);
		}
		return handled;
	}
	 class UpdateUserInfoAsynTask extends ApiAsynTask{

			@Override
			public ApiRespBean handleResult(String res) {
				return JsonHelper.HttpJsonStr2Object(res, UserNameApiRespBean.class);
			}
			
			@Override
			protected void onPostExecute(ApiRespBean apiResult) {
				// A null result leaves the screen open and the task field still set. Any other
				// result finishes the screen.
				if(apiResult!=null){
					UserNameApiRespBean userNameApiRespBean=(UserNameApiRespBean) apiResult;
					if(userNameApiRespBean.ret){
						// The stored nickname comes from the server reply, not from the typed
						// text, and the user is stored back through setCurrentUser. Result code 1
						// means success. Code 2 is set only for error_code 1; other failures
						// finish with the default result.
						DMUser.getCurrentUser().setNickname(userNameApiRespBean.getName());
						DMUser.setCurrentUser(DMUser.getCurrentUser());
						setResult(1);
						showToast("修改成功！",Toast.LENGTH_LONG);
					}
					else{
						if(userNameApiRespBean.error_code==1){
							setResult(2);
						}
						showToast("修改失败,请重试！"+"错误原因："+userNameApiRespBean.error_desc,Toast.LENGTH_LONG);
					}
					mUpdateUserInfoAsynTask = null;
					finish();
					
				}
				
			}
			
	 }

}

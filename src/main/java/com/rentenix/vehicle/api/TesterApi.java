/*
 * Standalone main that checks JSON conversion of UserLoginApiResult in both directions, run with
 * no arguments.
 */
package com.rentenix.vehicle.api;

import com.rentenix.vehicle.data.DataUser;

public class TesterApi {

	public static void main(String[] args) {
		// test login record
		UserLoginApiResult apiResult = new UserLoginApiResult();
		apiResult.setUser(new DataUser());
		apiResult.getUser().setReg_email("user@mail.example");
		// The string from jonsGetStr is read back by jsonSetByStr into a fresh instance; only the
		// string is printed.
		String str = apiResult.jonsGetStr();
		
		UserLoginApiResult apiResultNew = new UserLoginApiResult();
		apiResultNew.jsonSetByStr(str);
		System.out.println(str);
	}
}

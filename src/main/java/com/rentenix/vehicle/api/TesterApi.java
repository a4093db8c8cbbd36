package com.rentenix.vehicle.api;

public class TesterApi {

	public static void main(String[] args) {
		// test login record
		UserLoginApiResult apiResult = new UserLoginApiResult();
		apiResult.getUser().setReg_email("user@mail.example");
		String str = apiResult.jonsGetStr();
		
		UserLoginApiResult apiResultNew = new UserLoginApiResult();
		apiResultNew.jsonSetByStr(str);
		System.out.println(str);
	}
}

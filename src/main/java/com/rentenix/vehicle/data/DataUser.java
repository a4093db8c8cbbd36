/*
 * Serializable user record: private fields with getter and setter pairs, no checks, and null
 * allowed everywhere except the int login_Type.
 */
package com.rentenix.vehicle.data;

import java.io.Serializable;

public class DataUser implements Serializable {
	/**
	 * Fixed so serialized users stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String user_UUID;
	private String auth_code;
	private int login_Type;
	private String nickname;
	private String headImageURL;
	private String reg_phone;
	private String reg_phone_code;
	private String reg_qq_openId;
	private String reg_weibo_openId;
	private String reg_email;

	public String getUser_UUID() {
		return user_UUID;
	}

	public void setUser_UUID(String user_UUID) {
		this.user_UUID = user_UUID;
	}

	public String getAuth_code() {
		return auth_code;
	}

	public void setAuth_code(String auth_code) {
		this.auth_code = auth_code;
	}

	public int getLogin_Type() {
		return login_Type;
	}

	public void setLogin_Type(int login_Type) {
		this.login_Type = login_Type;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadImageURL() {
		return headImageURL;
	}

	public void setHeadImageURL(String headImageURL) {
		this.headImageURL = headImageURL;
	}

	public String getReg_phone() {
		return reg_phone;
	}

	public void setReg_phone(String reg_phone) {
		this.reg_phone = reg_phone;
	}

	public String getReg_phone_code() {
		return reg_phone_code;
	}

	public void setReg_phone_code(String reg_phone_code) {
		this.reg_phone_code = reg_phone_code;
	}

	public String getReg_qq_openId() {
		return reg_qq_openId;
	}

	public void setReg_qq_openId(String reg_qq_openId) {
		this.reg_qq_openId = reg_qq_openId;
	}

	public String getReg_weibo_openId() {
		return reg_weibo_openId;
	}

	public void setReg_weibo_openId(String reg_weibo_openId) {
		this.reg_weibo_openId = reg_weibo_openId;
	}

	public String getReg_email() {
		return reg_email;
	}

	public void setReg_email(String reg_email) {
		this.reg_email = reg_email;
	}
}

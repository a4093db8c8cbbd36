/*
 * Carries the details of one business as a flat set of string fields plus a list of service
 * entries, on top of whatever ApiRespBean holds. Every value is stored and returned as given, with
 * no parsing, validation or defaults, so an unset field reads as null. Callers fill it through the
 * setters and read it back through the matching getters. The class also implements Serializable,
 * so it can travel through Java serialization along with its list of BizServiceDetail items, which
 * are serializable too.
 */
package com.dorrelix.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * 4S店详细信息
 *
 */
public class BizContentApiRespBean extends ApiRespBean implements Serializable {
	
	/**
	 * Fixed at 1, so stored instances stay compatible only while the field layout keeps matching.
	 */
	private static final long serialVersionUID = 1L;
	
	private String bizId;
	
	/**
	 * A single string here, unlike the list of photo strings in BizDetailApiRespBean.
	 */
	private String mBizPhoto;
	
	/**
	 * Closing and opening times are kept as raw text, so any time format is up to the producer and
	 * consumer.
	 */
	private String openingTimeClose;
	
	private String openingTimeOpen;
	
	private String bizName;
	
	private String phone;
	
	private String address;
	
	private String website;
	
	/**
	 * Each element is a BizServiceDetail with its own prices and flags. This list is separate from
	 * the plain-text bizService field below.
	 */
	private List<BizServiceDetail> serviceList;
	
	private String bizIntroduction;
	
	private String bizService;
	
	private String bizProduct;
	
	private String bizAppraise;

	public String getBizId() {
		return bizId;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}
	
	/**
	 * The accessor keeps the lowercase m after get and set, so JavaBeans naming yields the
	 * property name mBizPhoto.
	 */
	public String getmBizPhoto() {
		return mBizPhoto;
	}

	public void setmBizPhoto(String mBizPhoto) {
		this.mBizPhoto = mBizPhoto;
	}

	public String getOpeningTimeClose() {
		return openingTimeClose;
	}

	public void setOpeningTimeClose(String openingTimeClose) {
		this.openingTimeClose = openingTimeClose;
	}

	public String getOpeningTimeOpen() {
		return openingTimeOpen;
	}

	public void setOpeningTimeOpen(String openingTimeOpen) {
		this.openingTimeOpen = openingTimeOpen;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
	
	public List<BizServiceDetail> getServiceList() {
		return serviceList;
	}

	public void setServiceList(List<BizServiceDetail> serviceList) {
		this.serviceList = serviceList;
	}

	public String getBizIntroduction() {
		return bizIntroduction;
	}

	public void setBizIntroduction(String bizIntroduction) {
		this.bizIntroduction = bizIntroduction;
	}
	
	public String getBizService() {
		return bizService;
	}

	public void setBizService(String bizService) {
		this.bizService = bizService;
	}

	public String getBizProduct() {
		return bizProduct;
	}

	public void setBizProduct(String bizProduct) {
		this.bizProduct = bizProduct;
	}

	public String getBizAppraise() {
		return bizAppraise;
	}

	public void setBizAppraise(String bizAppraise) {
		this.bizAppraise = bizAppraise;
	}

}

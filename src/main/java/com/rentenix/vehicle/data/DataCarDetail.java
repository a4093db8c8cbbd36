/*
 * Serializable car record: private fields with getter and setter pairs that do no checking, plus
 * one derived display form of strHphm. The @JSONField(serialize = false) mark keeps that derived
 * value out of fastjson output, so only the stored fields are written. Setters accept null, and
 * every getter returns the field as it stands.
 */
package com.rentenix.vehicle.data;

import java.io.Serializable;
import java.util.Date;

import com.alibaba.fastjson.annotation.JSONField;

public class DataCarDetail implements Serializable {
	/**
	 * Fixed so stored serialized instances stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String strCarId_UUID;
	private String strUserId_UUID;
	private String strHpzl;
	private String strHphm;
	private String strJdcsyr;
	private String strEngine;
	private String strRegCode;
	private String strVIN;
	private String strcolor;
	private int nBrand;
	private int nSeries;
	private int nModel;
	private String strBrand;
	private String strSeries;
	private String strModel;
	private String strNote;
	private Date datePurchase;

	public String getStrCarId_UUID() {
		return strCarId_UUID;
	}

	public void setStrCarId_UUID(String strCarId_UUID) {
		this.strCarId_UUID = strCarId_UUID;
	}

	public String getStrUserId_UUID() {
		return strUserId_UUID;
	}

	public void setStrUserId_UUID(String strUserId_UUID) {
		this.strUserId_UUID = strUserId_UUID;
	}

	public String getStrHpzl() {
		return strHpzl;
	}

	public void setStrHpzl(String strHpzl) {
		this.strHpzl = strHpzl;
	}

	public String getStrHphm() {
		return strHphm;
	}

	public void setStrHphm(String strHphm) {
		this.strHphm = strHphm;
	}

	public String getStrJdcsyr() {
		return strJdcsyr;
	}

	public void setStrJdcsyr(String strJdcsyr) {
		this.strJdcsyr = strJdcsyr;
	}

	public String getStrEngine() {
		return strEngine;
	}

	public void setStrEngine(String strEngine) {
		this.strEngine = strEngine;
	}

	public String getStrRegCode() {
		return strRegCode;
	}

	public void setStrRegCode(String strRegCode) {
		this.strRegCode = strRegCode;
	}

	public String getStrVIN() {
		return strVIN;
	}

	public void setStrVIN(String strVIN) {
		this.strVIN = strVIN;
	}

	public String getStrcolor() {
		return strcolor;
	}

	public void setStrcolor(String strcolor) {
		this.strcolor = strcolor;
	}

	public int getnBrand() {
		return nBrand;
	}

	public void setnBrand(int nBrand) {
		this.nBrand = nBrand;
	}

	public int getnSeries() {
		return nSeries;
	}

	public void setnSeries(int nSeries) {
		this.nSeries = nSeries;
	}

	public int getnModel() {
		return nModel;
	}

	public void setnModel(int nModel) {
		this.nModel = nModel;
	}

	public String getStrBrand() {
		return strBrand;
	}

	public void setStrBrand(String strBrand) {
		this.strBrand = strBrand;
	}

	public String getStrSeries() {
		return strSeries;
	}

	public void setStrSeries(String strSeries) {
		this.strSeries = strSeries;
	}

	public String getStrModel() {
		return strModel;
	}

	public void setStrModel(String strModel) {
		this.strModel = strModel;
	}

	public String getStrNote() {
		return strNote;
	}

	public void setStrNote(String strNote) {
		this.strNote = strNote;
	}

	public Date getDatePurchase() {
		return datePurchase;
	}

	public void setDatePurchase(Date datePurchase) {
		this.datePurchase = datePurchase;
	}

	/** 显示用号牌：省份简称和字母后加"·" */
	@JSONField(serialize = false)
	public String getHphmDisplay() {
		// Values that are null or shorter than 2 are returned unchanged; otherwise a dot goes
		// after the first two chars, for example "AB12345" becomes "AB·12345".
		if (strHphm == null || strHphm.length() < 2)
			return strHphm;
		return strHphm.substring(0, 2) + "·" + strHphm.substring(2);
	}
}

/*
 * Serializable record of one business: identifiers, two region codes, principal, name, address and
 * phone, opening and closing times, coordinates, a grade, license code, website and a registration
 * contact. Every field is public and also wrapped by a plain getter and setter, so code may use
 * either path and both touch the same state. The setters do no validation or trimming.
 */
package com.rentenix.vehicle.data;

import java.io.Serializable;

public class DataBizBase implements Serializable {

	/**
	 * Declared ahead of the accessors, while the remaining fields sit at the end of the class.
	 */
	public String id;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGaCode() {
		return gaCode;
	}

	public void setGaCode(String gaCode) {
		this.gaCode = gaCode;
	}

	public String getDist6() {
		return dist6;
	}

	public void setDist6(String dist6) {
		this.dist6 = dist6;
	}

	public String getDist4() {
		return dist4;
	}

	public void setDist4(String dist4) {
		this.dist4 = dist4;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Opening and closing times are kept as raw strings; no format, and no ordering between the
	 * two, is checked.
	 */
	public String getOpeningTimeOpen() {
		return openingTimeOpen;
	}

	public void setOpeningTimeOpen(String openingTimeOpen) {
		this.openingTimeOpen = openingTimeOpen;
	}

	public String getOpeningTimeClose() {
		return openingTimeClose;
	}

	public void setOpeningTimeClose(String openingTimeClose) {
		this.openingTimeClose = openingTimeClose;
	}

	public double getIbsLongitude() {
		return ibsLongitude;
	}

	public void setIbsLongitude(double ibsLongitude) {
		this.ibsLongitude = ibsLongitude;
	}

	/**
	 * The latitude accessor keeps the lowercase spelling of its field, so it is getIbslatitude and
	 * not getIbsLatitude, unlike the longitude pair.
	 */
	public double getIbslatitude() {
		return ibslatitude;
	}

	public void setIbslatitude(double ibslatitude) {
		this.ibslatitude = ibslatitude;
	}

	public int getBizGrade() {
		return bizGrade;
	}

	public void setBizGrade(int bizGrade) {
		this.bizGrade = bizGrade;
	}

	public String getLicenseCode() {
		return licenseCode;
	}

	public void setLicenseCode(String licenseCode) {
		this.licenseCode = licenseCode;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getRegUsername() {
		return regUsername;
	}

	public void setRegUsername(String regUsername) {
		this.regUsername = regUsername;
	}

	public String getRegMobile() {
		return regMobile;
	}

	public void setRegMobile(String regMobile) {
		this.regMobile = regMobile;
	}

	public String gaCode;

	public String dist6;

	public String dist4;

	public String principal;

	public String name;

	public String address;

	public String phone;

	public String openingTimeOpen;

	public String openingTimeClose;

	/**
	 * Coordinates and bizGrade are primitives, so an unset value reads as 0 rather than null.
	 */
	public double ibsLongitude;

	public double ibslatitude;

	public int bizGrade;

	public String licenseCode;

	public String website;

	public String regUsername;

	public String regMobile;

}

/*
 * Describes one service offered by a business. It carries the business name, phone and UUID, the
 * service name and description, parts and manual prices, and a bpsupport flag. Every field is
 * public and mirrored by plain getter and setter pairs.
 */
package com.rentenix.vehicle.data;

public class DataBizServiceDetail {

	public int id;
	public String bizName;
	public String bizPhone;
	public String bizUUID;
	public String name;
	public String description;
	/**
	 * Prices are unrounded doubles; an unset price reads 0.0.
	 */
	public double parts_price;
	public boolean bpsupport;
	public double manual_price;

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getBizPhone() {
		return bizPhone;
	}

	public void setBizPhone(String bizPhone) {
		this.bizPhone = bizPhone;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBizUUID() {
		return bizUUID;
	}

	public void setBizUUID(String bizUUID) {
		this.bizUUID = bizUUID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getParts_price() {
		return parts_price;
	}

	public void setParts_price(double parts_price) {
		this.parts_price = parts_price;
	}

	/**
	 * This boolean getter uses the is-prefix form, and the flag defaults to false.
	 */
	public boolean isBpsupport() {
		return bpsupport;
	}

	public void setBpsupport(boolean bpsupport) {
		this.bpsupport = bpsupport;
	}

	public double getManual_price() {
		return manual_price;
	}

	public void setManual_price(double manual_price) {
		this.manual_price = manual_price;
	}
}

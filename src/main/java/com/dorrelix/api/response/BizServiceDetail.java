/*
 * Describes one service a business offers, with two price parts and a support flag, as a
 * serializable bean. The prices are primitive doubles, so an unset price reads as 0.0, never null.
 */
package com.dorrelix.api.response;

import java.io.Serializable;

public class BizServiceDetail implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String bizUUID;
	
	/**
	 * A primitive boolean, so it is false until set. The accessor isBpsupport gives the bean
	 * property bpsupport.
	 */
	private boolean bpsupport;
	
	private String description;
	
	private String serviceId;
	
	/**
	 * A double cannot hold many decimal amounts exactly, for example 0.1, so sums of prices may
	 * show rounding.
	 */
	private double manual_price;
	
	private String serviceName;
	
	private double parts_price;

	public String getBizUUID() {
		return bizUUID;
	}

	public void setBizUUID(String bizUUID) {
		this.bizUUID = bizUUID;
	}

	public boolean isBpsupport() {
		return bpsupport;
	}

	public void setBpsupport(boolean bpsupport) {
		this.bpsupport = bpsupport;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * The underscore is kept in the accessor name, so bean tools see the property as manual_price.
	 */
	public double getManual_price() {
		return manual_price;
	}

	public void setManual_price(double manual_price) {
		this.manual_price = manual_price;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public double getParts_price() {
		return parts_price;
	}

	public void setParts_price(double parts_price) {
		this.parts_price = parts_price;
	}
	

}

package com.dorrelix.api.response;

/**
 * 商家服务详细信息
 *
 */
public class BizServiceApiResponseBean extends ApiRespBean {

	private String serviceName;

	private String bizName;

	private String bizPhone;

	private String description;

	private boolean bpsupport;

	private double manualPrice;

	private double partsPrice;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setBpsupport(boolean bpsupport) {
		this.bpsupport = bpsupport;
	}

	public double getManualPrice() {
		return manualPrice;
	}

	/** 没有价格时记为0 */
	public void setManualPrice(Double manualPrice) {
		this.manualPrice = manualPrice == null ? 0 : manualPrice;
	}

	public double getPartsPrice() {
		return partsPrice;
	}

	public void setPartsPrice(Double partsPrice) {
		this.partsPrice = partsPrice == null ? 0 : partsPrice;
	}

}

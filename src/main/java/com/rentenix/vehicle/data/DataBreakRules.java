/*
 * Mutable record holding ids, plate fields, the break date, location text with an int companion,
 * description and code, two int amounts, a fined flag, collection fields, an upload flag, and
 * deal, create and update dates. Fields are private and reached only through plain getters and
 * setters that neither validate nor copy. A Date passed in or read out is therefore the same
 * object the record holds.
 */
package com.rentenix.vehicle.data;

import java.util.Date;

public class DataBreakRules {
    private String id;
    
    private String strCarId_UUID;
    
    private String strHpzl;
    
    private String strHphm;
    
    private String strJdcsyr;
    
    /**
     * Null until set; the HTML parsers leave it null when the page's date cell is empty.
     */
    private Date  dateBreakRules;
    
    private String strWfdz;
    
    private int nWfdzLBS;
    
    private String strWfnr;
    
    private String strWfdm;
    
    private int nWfjfs;
    
    /**
     * Defaults to 0, so an amount that was never set reads the same as a zero amount.
     */
    private int nFkje;
    
    /**
     * Primitive flag defaulting to false; its getter is isFined() and its setter is setFined.
     */
    private boolean isFined;
    
    private String strcjfs;
    
    private String strcjjg;
    
    /**
     * Defaults to false until setPutToServer(true) is called.
     */
    private boolean   isPutToServer;
    
    private Date date_deal;
    
    /**
     * Date fields hold references, so mutating a returned Date also changes this record.
     */
    private Date date_create;
    
    private Date date_update;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStrCarId_UUID() {
		return strCarId_UUID;
	}

	public void setStrCarId_UUID(String strCarId_UUID) {
		this.strCarId_UUID = strCarId_UUID;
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

	public Date getDateBreakRules() {
		return dateBreakRules;
	}

	public void setDateBreakRules(Date dateBreakRules) {
		this.dateBreakRules = dateBreakRules;
	}

	public String getStrWfdz() {
		return strWfdz;
	}

	public void setStrWfdz(String strWfdz) {
		this.strWfdz = strWfdz;
	}

	public int getnWfdzLBS() {
		return nWfdzLBS;
	}

	public void setnWfdzLBS(int nWfdzLBS) {
		this.nWfdzLBS = nWfdzLBS;
	}

	public String getStrWfnr() {
		return strWfnr;
	}

	public void setStrWfnr(String strWfnr) {
		this.strWfnr = strWfnr;
	}

	public String getStrWfdm() {
		return strWfdm;
	}

	public void setStrWfdm(String strWfdm) {
		this.strWfdm = strWfdm;
	}

	public int getnWfjfs() {
		return nWfjfs;
	}

	public void setnWfjfs(int nWfjfs) {
		this.nWfjfs = nWfjfs;
	}

	public int getnFkje() {
		return nFkje;
	}

	public void setnFkje(int nFkje) {
		this.nFkje = nFkje;
	}

	public String getStrcjfs() {
		return strcjfs;
	}

	public void setStrcjfs(String strcjfs) {
		this.strcjfs = strcjfs;
	}

	public String getStrcjjg() {
		return strcjjg;
	}

	public void setStrcjjg(String strcjjg) {
		this.strcjjg = strcjjg;
	}

	public boolean isFined() {
		return isFined;
	}

	public void setFined(boolean isFined) {
		this.isFined = isFined;
	}

	public boolean isPutToServer() {
		return isPutToServer;
	}

	public void setPutToServer(boolean isPutToServer) {
		this.isPutToServer = isPutToServer;
	}

	public Date getDate_deal() {
		return date_deal;
	}

	public void setDate_deal(Date date_deal) {
		this.date_deal = date_deal;
	}

	public Date getDate_create() {
		return date_create;
	}

	public void setDate_create(Date date_create) {
		this.date_create = date_create;
	}

	public Date getDate_update() {
		return date_update;
	}

	public void setDate_update(Date date_update) {
		this.date_update = date_update;
	}
    
	
}

/*
 * Response that returns a list of newsletter records.
 */
package com.dorrelix.api.response;

import com.rentenix.vehicle.data.DataNewsLetter;

import java.util.List;

public class NewsLetterQueryApiRespBean extends ApiRespBean {
	
	/**
	 * The field is public and also has accessors, so both routes read and write the same list
	 * reference.
	 */
	public List<DataNewsLetter> newsLetterList;

	public List<DataNewsLetter> getNewsLetterList() {
		return newsLetterList;
	}

	public void setNewsLetterList(List<DataNewsLetter> newsLetterList) {
		this.newsLetterList = newsLetterList;
	}

}

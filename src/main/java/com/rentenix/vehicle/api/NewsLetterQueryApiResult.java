/*
 * Reply to NewsLetterQueryApi carrying the DataNewsLetter items as a list, null until assigned.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApiResult;
import com.rentenix.vehicle.data.DataNewsLetter;

import java.util.List;

public class NewsLetterQueryApiResult extends DataApiResult {
	
	private static final long serialVersionUID = -7264987591588612946L;	
	
	public List<DataNewsLetter> newsLetterList;

}

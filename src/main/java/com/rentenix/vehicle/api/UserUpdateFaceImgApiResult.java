/*
 * Response bean with one field, mHeadImgURL, extending ApiRespBean instead of DataApiResult.
 */
package com.rentenix.vehicle.api;

import com.dorrelix.api.response.ApiRespBean;

public class UserUpdateFaceImgApiResult extends ApiRespBean {

	private static final long serialVersionUID = -6232157225693296828L;
	
	public String mHeadImgURL;
}

/*
 * Request holding a local java.io.File for UserUpdateFaceImgApi.do; createApiResult yields a plain
 * DataApiResult, so no image URL is typed on that reply.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;

import java.io.File;

public class UserUpdateFaceImgApi extends DataApi {
	
	private static final long serialVersionUID = 9026258235501770480L;

	public File faceImg;

	@Override
	public String apiUri() {
		return "UserUpdateFaceImgApi.do";
	}

	@Override
	public DataApiResult createApiResult() {
		return new DataApiResult();
	}

}

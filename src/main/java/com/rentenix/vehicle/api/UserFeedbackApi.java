/*
 * Feedback request with a free-text comment and contact info for UserFeedBackApi.do; the reply is
 * a plain DataApiResult with no extra fields.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;
import com.rentenix.api.DataApiResult;

public class UserFeedbackApi extends DataApi {
	
	private static final long serialVersionUID = -5276264876623495674L;
	
	public String comment;
	public String contact_info;

	@Override
	public String apiUri() {
		return "UserFeedBackApi.do";
	}

	@Override
	public DataApiResult createApiResult() {
		return new DataApiResult();
	}

}

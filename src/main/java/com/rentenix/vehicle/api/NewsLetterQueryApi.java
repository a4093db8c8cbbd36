/*
 * Newsletter list request for newsLetterInterfaceAction_queryList.action with lastUuid as its one
 * parameter; its reply is a NewsLetterQueryApiResult.
 */
package com.rentenix.vehicle.api;

import com.rentenix.api.DataApi;

public class NewsLetterQueryApi extends DataApi {
	private static final long serialVersionUID = -4192217890758152973L;
	
	public String lastUuid;

	@Override
	public String apiUri() {
		return "newsLetterInterfaceAction_queryList.action";
	}

	@Override
	public NewsLetterQueryApiResult createApiResult() {
		return new NewsLetterQueryApiResult();
	}

}

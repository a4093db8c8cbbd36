/*
 * Response that carries one car detail record after a modification.
 */
package com.dorrelix.api.response;

import com.rentenix.vehicle.data.DataCarDetail;

public class UserCarModifyApiRespBean extends ApiRespBean {
	
	/**
	 * The field has the same name as its type. In the setter, the bare name refers to this field.
	 */
	private DataCarDetail DataCarDetail;

	public DataCarDetail getDataCarDetail() {
		return DataCarDetail;
	}

	public void setDataCarDetail(DataCarDetail dataCarDetail) {
		DataCarDetail = dataCarDetail;
	}

}

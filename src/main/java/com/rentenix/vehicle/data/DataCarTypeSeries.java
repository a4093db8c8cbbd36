/*
 * Serializable car series with id and name, plus static helpers that build its image paths from
 * Config constants.
 */
package com.rentenix.vehicle.data;

import java.io.Serializable;

public class DataCarTypeSeries implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public int cardbBrandid;
	public String vehicleSize;

	public DataCarTypeSeries() {
	}

	public DataCarTypeSeries(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/** 车系大图地址 */
	public static String getImagePath(int seriesId) {
		// Prefix, id and suffix are joined; for id 12 the result is CAR_ICO_LARGE + "12" +
		// CAR_CIO_LARGE_SUF.
		return Config.CAR_ICO_LARGE + seriesId + Config.CAR_CIO_LARGE_SUF;
	}

	/** 车系小图地址 */
	public static String getImageSmallPath(int seriesId) {
		// Same form as getImagePath, using the small-image prefix and suffix.
		return Config.CAR_CIO_SMALL + seriesId + Config.CAR_CIO_SAMLL_SUF;
	}
}

/*
 * Constant base URLs for the car-info API and its large and small series pictures, plus the file
 * suffix for each picture size.
 */
package com.rentenix.vehicle.data;

public class	Config {
	public static final String CAR_ICO_LARGE = "http://api.carinfo.example/images/series_pic/large/";        
	
	public static final String CAR_CIO_SMALL = "http://api.carinfo.example/images/series_pic/small/";   
	
	public static final String CAR_CIO_LARGE_SUF = "_l.jpg";  

	public static final String CAR_CIO_SAMLL_SUF = "_s.jpg";  
	
	public static final String	SERVER_API_URL = "http://api.carinfo.example";  
}

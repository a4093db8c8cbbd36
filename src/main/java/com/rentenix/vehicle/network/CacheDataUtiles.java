/*
 * Finds a list of news-letter records by URL. It looks first in a static map of soft references;
 * on a miss it reads local storage through DMNewsLetterLocal and stores that list back in the map.
 * Every caller shares the one map. Soft references let the collector drop a list under memory
 * pressure, and the next lookup then goes back to local storage.
 */
package com.rentenix.vehicle.network;

import com.rentenix.vehicle.data.DataNewsLetterLocal;
import com.rentenix.vehicle.datamanage.DMNewsLetterLocal;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.List;

public class CacheDataUtiles {

	/**
	 * The 20 is only the initial capacity; nothing here evicts entries once the map grows past it.
	 */
	private static LinkedHashMap<String, SoftReference<List<DataNewsLetterLocal>>> RequestCache = new LinkedHashMap<String, SoftReference<List<DataNewsLetterLocal>>>(20);
			
	public static List<DataNewsLetterLocal> getDataFromThreeCache(String url){
		List<DataNewsLetterLocal> mUrlBeanList = null;
		List<DataNewsLetterLocal> mList;
		
		mList = getStringFromSoftReference(url);
		if (mList != null){
			mUrlBeanList = mList;			
		}else{
			mList = getStringFromLocal(url);
			if (!mList.equals(null) && !mList.equals("")){
				mUrlBeanList = mList;
				putStringForSoftReference(url , mList);
			}
		}
		
		return mUrlBeanList;
	}
	
	 private static List<DataNewsLetterLocal> getStringFromSoftReference(String url){
		 
		 SoftReference<List<DataNewsLetterLocal>>  referece;
		 List<DataNewsLetterLocal> mList = null;		 
		 
		 if (RequestCache.containsKey(url)){
			 referece = RequestCache.get(url);
			 mList = referece.get();
			 // A reference the collector has cleared gives null, which counts as a miss here.
			 if (mList == null || mList.equals("")){
				 mList = null;
			 }
		 }
		 return mList;
	 }
	 
	 public static void putStringForSoftReference(String url , List<DataNewsLetterLocal> result){
		 SoftReference<List<DataNewsLetterLocal>> referece = new SoftReference<List<DataNewsLetterLocal>>(result);
		 RequestCache.put(url, referece);
	 }
	 
	 private static List<DataNewsLetterLocal> getStringFromLocal(String url){
		 return DMNewsLetterLocal.getNewsLetterList20(0, url, 20);
	 }

	
}

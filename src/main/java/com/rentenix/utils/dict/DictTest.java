/*
 * Asks two separate DictFactoryService objects for the same memory dictionary and prints its
 * option HTML each time; since the caches are static, the second lookup gets the object cached by
 * the first.
 */
package com.rentenix.utils.dict;

public class DictTest {

	public static void main(String[] args) throws Exception {
		DictFactoryService ds = new DictFactoryService();
		IDict dict= ds.getDictByName(new DictGroupMemoryUCar(), "CheDiPan");
		String htmlSelect = dict.getHtmlSelect();
		System.out.println(htmlSelect);
		
		DictFactoryService dss = new DictFactoryService();
		IDict dicts= dss.getDictByName(new DictGroupMemoryUCar(), "CheDiPan");
		String htmlSelects = dicts.getHtmlSelect();
		System.out.println(htmlSelects);
	}
	
}

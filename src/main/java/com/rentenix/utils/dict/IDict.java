/*
 * Read-only view of a key/value dictionary: key listing, lookups in both directions, and HTML
 * option rendering.
 */
package com.rentenix.utils.dict;

import java.util.List;

public interface IDict {
	
	public List<String> getKeyArray();
	
	public int getKeyArraySize();
	
	public String getValueByKey(String key);
	
	public String getKeyByValue(String value);
	
	public String getHtmlSelect();
}

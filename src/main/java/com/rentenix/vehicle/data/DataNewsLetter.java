/*
 * Plain public-field holder for one news item; gmtIssue is a long time value.
 */
package com.rentenix.vehicle.data;

public class DataNewsLetter {
	public String uuid;
	public int primaryType;
	public int type;
	public String title;
	public String summary;
	public String picUrl;
	public String authorUuid;
	public String authorName;
	public long gmtIssue;
}

/*
 * News item kept locally, with a read flag and a stored-at time added to the network fields.
 */
package com.rentenix.vehicle.data;

public class DataNewsLetterLocal extends DataNewsLetter {
	public int haveRead;
	public long timestamp;

	/** 由网络取得的新闻转为本地存储的新闻，记为未读，时间戳为存入时间 */
	public void convertBean(DataNewsLetter news) {
		uuid = news.uuid;
		primaryType = news.primaryType;
		type = news.type;
		title = news.title;
		summary = news.summary;
		picUrl = news.picUrl;
		authorUuid = news.authorUuid;
		authorName = news.authorName;
		gmtIssue = news.gmtIssue;
		haveRead = 0;
		timestamp = System.currentTimeMillis();
	}
}

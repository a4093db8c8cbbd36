// Stand-in for the Weibo SDK (com.sina.weibo.sdk): an error; the message is Weibo's error JSON.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}

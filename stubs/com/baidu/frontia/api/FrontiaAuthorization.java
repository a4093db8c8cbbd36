// Stand-in for the Baidu Frontia SDK (com.baidu.frontia): the share media.
package com.baidu.frontia.api;

public class FrontiaAuthorization {
	public enum MediaType {
		QZONE, QQFRIEND, SINAWEIBO
	}
}

// Stand-in for the Baidu Frontia SDK (com.baidu.frontia): the outcome of a share.
package com.baidu.frontia.api;

public interface FrontiaSocialShareListener {
	void onSuccess();

	void onFailure(int errCode, String errMsg);

	void onCancel();
}

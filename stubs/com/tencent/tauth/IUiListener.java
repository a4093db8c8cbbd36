// Stand-in for the Tencent QQ SDK (com.tencent): the answer to a login or a user-info request.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}

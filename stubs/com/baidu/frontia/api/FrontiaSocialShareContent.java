// Stand-in for the Baidu Frontia SDK (com.baidu.frontia): what is shared.
package com.baidu.frontia.api;

import android.net.Uri;

public class FrontiaSocialShareContent {
	public String title, content, linkUrl;
	public Uri imageUri;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}
}

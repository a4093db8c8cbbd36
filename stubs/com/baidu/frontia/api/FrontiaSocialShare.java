// Stand-in for the Baidu Frontia SDK (com.baidu.frontia): social share. Each share is recorded in
// `shared` ("<media>: <title> <link>") and reported as a success; a medium without a client id fails.
package com.baidu.frontia.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrontiaSocialShare {
	public final Map<String, String> clientIds = new HashMap<String, String>();
	public final List<String> shared = new ArrayList<String>();

	public void setContext(Context context) {
	}

	public void setClientId(String media, String id) {
		clientIds.put(media, id);
	}

	public void setClientName(String media, String name) {
	}

	public void share(FrontiaSocialShareContent content, String media, FrontiaSocialShareListener listener) {
		if (!clientIds.containsKey(media)) {
			listener.onFailure(-1, "no client id for " + media);
			return;
		}
		shared.add(media + ": " + content.title + " " + content.linkUrl);
		listener.onSuccess();
	}
}

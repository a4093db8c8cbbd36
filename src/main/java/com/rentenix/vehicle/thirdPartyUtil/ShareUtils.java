/*
 * Builds the share dialog as a grid of names from the share_targets array.
 */
package com.rentenix.vehicle.thirdPartyUtil;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.rentenix.vehicle.app.R;

public class ShareUtils {

	/**
	 * 分享对话框：0 新浪微博，1 微信好友，2 微信朋友圈，3 QQ好友，4 QQ空间
	 */
	public static Dialog getShareDialog(Context context, ShareItemListener listener) {
		Dialog dialog = new Dialog(context);
		dialog.setTitle(R.string.share_title);
		dialog.setContentView(R.layout.share_dialog);
		GridView grid = (GridView) dialog.findViewById(R.id.share_grid);
		// Grid positions follow the array order, so the listener gets the index listed in the
		// method comment.
		grid.setAdapter(new ArrayAdapter<String>(context, R.layout.share_grid_item,
				context.getResources().getStringArray(R.array.share_targets)));
		grid.setOnItemClickListener(listener);
		return dialog;
	}
}

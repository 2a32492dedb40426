/*
 * Shows short toasts, either from a string resource found by name through ResourceUtil, optionally
 * followed by ", " and extra text, or from raw text.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context context, String msgKey) {
		int msgId = ResourceUtil.getStringIdentifier(context, msgKey);
		Resources res = context.getResources();
		// An id that names no string resource makes getString throw Resources.NotFoundException
		// here.
		Toast.makeText(context, res.getString(msgId), Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, String msgKey, String extraMsg) {
		int msgId = ResourceUtil.getStringIdentifier(context, msgKey);
		Resources res = context.getResources();
		String msg = res.getString(msgId) + ", " + extraMsg;
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showRawMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}

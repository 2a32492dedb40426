/*
 * Guest login is an open login whose open id is this device's id and whose opentype is GUEST, sent
 * as "1".
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.utils.DeviceIdUtil;

public class RequestGuestLoginData extends RequestOpenLoginData {

	public RequestGuestLoginData(Context ctx) {
		super(ctx, DeviceIdUtil.getDeviceId(ctx), OPENTYPE.GUEST);
	}

}

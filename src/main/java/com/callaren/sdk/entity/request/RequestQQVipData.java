/*
 * Requests QQ VIP gift data for the current role. Role fields, the notify URL and the user id are
 * filled from values cached in DataCacheHandler rather than from constructor arguments.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.utils.MrRequestMap;

public class RequestQQVipData extends RequestData {

	public RequestQQVipData(Context ctx) {
		super(ctx);
	}

	@Override
	public String getRequestUrl() {
		return "https://api.sdkvendor.example/gift/?ct=QQVip";
	}

	@Override
	protected MrRequestMap buildRequestParams() {
		// Both cached entities are dereferenced without checks, so role and init data must be
		// cached before this request's parameters are built.
		MrRoleEntity role = DataCacheHandler.getRoleEntity();
		MrInitEntity initEntity = DataCacheHandler.getInitEntity();

		MrRequestMap data = super.buildRequestParams();
		data.put("serverid", role.getServerId());
		data.put("roleid", role.getRoleid());
		data.put("rolename", role.getRoleName());
		data.put("rolelevel", role.getRoleLevel());
		data.put("notifyurl", initEntity.getGiftNotifyUrl());
		data.put("userid", DataCacheHandler.getUserid());
		return data;
	}

}

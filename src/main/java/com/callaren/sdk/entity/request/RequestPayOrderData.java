/*
 * Creates a payment order from a MrPayEntity plus a pay type. The constructor copies all the
 * entity's fields once, and buildRequestParams adds them to the common parameters. The channel is
 * also appended as a plain form field after the encoded data field.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;

import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.MrRequestMap;

public class RequestPayOrderData extends RequestData {

	private String productId;
	private String uid;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String extraData;
	private String serverId;
	private String gameCno;
	private String channel;
	private String payType;
	private String notifyUrl;
	/**
	 * data must not be null. Later changes to it are not seen, because the values are copied here.
	 */
	public RequestPayOrderData(Context ctx, MrPayEntity data, String payType) {
		super(ctx);
		
		this.productId = data.getProductid();
		this.uid = data.getUid();
		this.roleId = data.getRoleid();
		this.roleName = data.getRolename();
		this.roleLevel = data.getRolelevel();
		this.extraData = data.getExtradata();
		this.serverId = data.getServerid();
		this.gameCno = data.getGamecno();
		this.channel = data.getChannel();
		this.payType = payType;
		this.notifyUrl = data.getNotifyurl();
	}

	@Override
	public String getRequestParams() {
		// Example: channel "abc" yields "data=<encoded>&channel=abc". The channel is appended here
		// without URL-encoding.
		return super.getRequestParams() + "&" + "channel" + "=" + channel;
	}
	
	@Override
	public String getRequestUrl() {
		return "https://payment.sdkvendor.example/?ac=sdkOrder";
	}

	@Override
	protected MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();

		data.put("productid", productId);
		data.put("uid", uid);
		// Puts gameid again, from the same metadata value the base class already used.
		data.put("gameid", MetadataHelper.getMrGameId(mCtx));
		
		data.put("roleid", roleId);
		data.put("rolename", roleName);
		data.put("rolelevel", roleLevel);
		data.put("extradata", extraData);
		data.put("serverid", serverId);
		data.put("gamecno", gameCno);
		data.put("channel", channel);
		data.put("paytype", payType);
		data.put("notifyurl", notifyUrl);
		return data;
	}

	
}

/*
 * Reports a purchase receipt for an order, built either from raw receipt fields or from a stored
 * R2PayOrder. Both constructors leave an R2PayOrder reachable through getOrder. The channel is
 * sent both inside the encoded data and as a plain trailing field.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.sdk.handler.PayOrderDBHandler;
import com.callaren.sdk.utils.MrRequestMap;

public class RequestPayResponseData extends RequestData {

	private String receiptData;
	private String cno;
	private String channel;
	private String gameId;
	private PayOrderDBHandler.R2PayOrder order;
	
	public RequestPayResponseData(Context ctx, String receiptData, String cno, String channel) {
		super(ctx);
		this.receiptData = receiptData;
		this.cno = cno;
		this.channel = channel;
		
		// getGameId works here because super(ctx) has already set the context. The gameId field
		// itself stays null on this path.
		order = new PayOrderDBHandler.R2PayOrder(receiptData, cno, getGameId(), channel);
	}

	@Override
	public String getRequestUrl() {
		return "https://payment.sdkvendor.example/?ac=sdkResponse";
	}

	@Override
	public String getRequestParams() {
		return super.getRequestParams() + "&" + "channel" + "=" + channel;
	}

	@Override
	protected MrRequestMap buildRequestParams() {
		MrRequestMap data = super.buildRequestParams();

		data.put("receiptdata", receiptData);
		data.put("cno", cno);
		data.put("channel", channel);
		// Only a non-empty stored game id replaces the metadata one, so the first constructor's
		// requests keep the base gameid.
		if (!TextUtils.isEmpty(gameId)) {
			data.put("gameid", gameId);
		}
		
		return data;
	}
	
	public RequestPayResponseData(Context ctx, PayOrderDBHandler.R2PayOrder order) {
		super(ctx);
		this.receiptData = order.getReceiptdata();
		this.cno = order.getCno();
		this.channel = order.getChannel();
		this.gameId = order.getGameid();
		this.order = order;
	}
	
	public PayOrderDBHandler.R2PayOrder getOrder() {
		return order;
	}
}

/*
 * Base for every SDK HTTP request. Subclasses supply a URL and add their own fields on top of a
 * common set of device, app and game parameters. getRequestParams drives the flow:
 * buildRequestParams gathers the fields, signRequestParams encrypts any password and adds an MD5
 * sign over the sorted values, and the result becomes JSON, then Base64, then a URL-encoded data
 * form field.
 */
package com.callaren.sdk.entity.request;

import android.content.Context;
import android.util.Base64;

import com.callaren.sdk.utils.AesCipher;
import com.callaren.sdk.utils.AppInfoUtil;
import com.callaren.sdk.utils.DeviceIdUtil;
import com.callaren.sdk.utils.DigestUtil;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.MrRequestMap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public abstract class RequestData {
	
	protected Context mCtx;
	
	public RequestData(Context ctx) {
		this.mCtx = ctx;
	}
	
	protected String getDeviceId() {
		return DeviceIdUtil.getDeviceId(mCtx);
	}

	protected String getGameId() {
		return MetadataHelper.getMrGameId(mCtx);
	}

	protected String getPlatform() {
		return MetadataHelper.getMrPlatform(mCtx);
	}
	
	protected String getAdId() {
		return MetadataHelper.getMrAdId(mCtx);
	}
	
	protected String getOs() {
		return "android";
	}
	
	protected String getOsVersion() {
		return AppInfoUtil.getOsVersion();
	}
	
	protected String getAppVersion() {
		return AppInfoUtil.getVersionCode(mCtx);
	}
	
	protected String getSDKVersion() {
		return "v1.0.5";
	}
	
	protected String getBrand() {
		return AppInfoUtil.getDeviceModel();
	}
	
	protected String getLang() {
		return AppInfoUtil.getLanguage();
	}
	
	/**
	 * Divides milliseconds by 1000 to get whole Unix seconds; 1700000000123 ms becomes
	 * "1700000000".
	 */
	protected String getTimestamp() {
		long currentSeconds = System.currentTimeMillis();
		return (currentSeconds / 1000L) + "";
	};
	
	/**
	 * Builds a new map on every call, so the time and the signature are recomputed each time the
	 * body is requested.
	 */
	public String getRequestParams() {
		String rawRequest = new JSONObject(signRequestParams()).toString();
		MrLogger.d("rawRequest : " + rawRequest);
		String b64Request = "";
		String key = "data";
		String value = "";
		try {
			// NO_WRAP keeps the Base64 output on one line. URL-encoding then escapes characters
			// that Base64 can produce, such as +, / and =.
			value = new String(Base64.encode(rawRequest.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
			b64Request = URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return key + "=" + b64Request;
	};
	
	/**
	 * The sign covers only the values, concatenated in sorted key order, so adding or renaming a
	 * field changes the digest. Example: a="1" and b="2" give "12", plus the fixed suffix, before
	 * MD5.
	 */
	private MrRequestMap signRequestParams() {
		String rawSign = "";
		MrRequestMap requestParams = buildRequestParams();
		
        ArrayList<String> keyList = new ArrayList<String>(requestParams.keySet());
        Collections.sort(keyList);
        for (String key : keyList) {
        	String value = requestParams.get(key);
        	// The password is replaced in the map by its encrypted form, so both the sign and the
        	// sent field use the ciphertext.
        	if("password".equals(key)){
        		value =  new AesCipher().encryptString(value);
        		requestParams.put(key, value);
        	}
        	rawSign += value;
        }
        rawSign += "SIGN_KEY_PLACEHOLDER";

        String sign = DigestUtil.md5String(rawSign);
        // sign is added after hashing, so it is not part of its own input.
        requestParams.put("sign", sign);
		return requestParams;
	}
	
	/**
	 * Subclasses call this first and then put their own fields after these common ones, for
	 * example gameid again in the payment order request.
	 */
	protected MrRequestMap buildRequestParams(){
		MrRequestMap data = new MrRequestMap();

		//以下字段SDK已经塞入了
		data.put("deviceid", getDeviceId());
		data.put("gameid", getGameId());
		data.put("platform", getPlatform());
		data.put("adid", getAdId());
		data.put("os", getOs());
		data.put("osversion", getOsVersion());
		data.put("appversion", getAppVersion());
		data.put("sdkversion", getSDKVersion());
		data.put("brand", getBrand());
		data.put("lang", getLang());
		data.put("time", getTimestamp());
		
		data.put("imei", DeviceIdUtil.getImei(mCtx));
		data.put("operators", DeviceIdUtil.getSimOperatorType(mCtx));
		data.put("mac",DeviceIdUtil.getWifiMacAddress(mCtx));

		data.put("packagename", DeviceIdUtil.getAppPackageName(mCtx));
		data.put("packagesize", DeviceIdUtil.getApkSize(mCtx));

		return data;
	};
	
	public abstract String getRequestUrl();
	public String getRequestMethod() {
		return "POST";
	}
}

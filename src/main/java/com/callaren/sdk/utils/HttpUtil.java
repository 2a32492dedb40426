/*
 * Builds URL query strings, optionally with an MD5 signature, and performs a plain GET request
 * whose body is read as UTF-8 text. httpGet calls buildQueryString without a signature, opens an
 * HttpURLConnection and reads the body through readStream only on status 200.
 */
package com.callaren.sdk.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Http 请求工具类
 *
 */
public class HttpUtil {

	/**
	 * 简单拼接请求参数
	 * 
	 * @param params
	 * @param needSign
	 * @return
	 * @throws Exception
	 */
	public static String buildQueryString(Map<String, String> params,
			boolean needSign) throws Exception {
		StringBuilder sb = new StringBuilder();
		int count = 0;
		for (String paraName : params.keySet()) {
			if (count > 0) {
				sb.append("&");
			}
			String value = params.get(paraName);
			// Only values are URL-encoded; names go in as they are. A null value makes URLEncoder
			// throw, and the exception leaves this method.
			String encodeValue = URLEncoder.encode(value, "utf-8");

			sb.append(String.format("%s=%s", paraName, encodeValue));
			++count;
		}
		if (needSign) {
			// 添加附加参数签名
			String basicStringJoin = "";
			// The signature joins the values alone in sorted key order with no separators, then
			// takes their MD5 hex; e.g. {b="2", a="1"} signs the text "12".
			ArrayList<String> paraKeys = new ArrayList<String>(params.keySet());
			Collections.sort(paraKeys);
			for (String paraName : paraKeys) {
				String value = params.get(paraName);
				basicStringJoin += value;
			}
			String sign = DigestUtil.md5String(basicStringJoin);
			if (count > 0) {
				sb.append("&");
			}
			sb.append(String.format("sign=%s", sign));
		}
		return sb.toString();
	}

	/**
	 * Get请求
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public static String httpGet(String url, Map<String, String> params) {
		String result = "";
		try {
			// A non-200 status or any exception leaves result as ""; a failed body read inside
			// readStream gives null instead.
			String queryString = buildQueryString(params, false);
			url = url + "?" + queryString;
			HttpURLConnection conn = null;
			URL postUrl = new URL(url);
			conn = (HttpURLConnection) postUrl.openConnection();
			conn.setUseCaches(false);
			// 5000 ms bounds connection setup.
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.connect();

			if (conn.getResponseCode() == 200) {

				result = readStream(conn.getInputStream());
				Log.e("xyzsdk", "Get方式请求成功，result--->" + result);
			} else {
				Log.e("xyzsdk", "Get方式请求失败");
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 默认的读流方法
	 * 
	 * @param is
	 * @return
	 */
	static String readStream(InputStream is) {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			int i = 0;
			byte[] buff = new byte[1024];
			// Reads 1024-byte chunks until end of stream and decodes all bytes together as UTF-8.
			while ((i = is.read(buff)) != -1) {
				bo.write(buff, 0, i);
			}
			bo.close();
			is.close();
			return new String(bo.toByteArray(), "utf-8");
		} catch (Exception e) {
			Log.e("xyzsdk", e.toString());
			return null;
		}
	}
}

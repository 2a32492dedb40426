/*
 * Takes the URL, encoded parameters and method from a RequestData and opens a new
 * HttpURLConnection on every call. The body is read through HttpUtil, errors are logged through
 * MrLogger, and the connection is disconnected in finally whenever it was opened.
 */
package com.callaren.sdk.utils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.request.RequestData;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a RequestData to its URL and returns the response body, or "" on any failure.
 */
public class HttpRequestUtil {

    public static String request(RequestData data) {
        String result = "";
        HttpURLConnection conn = null;
        try {
            String url = data.getRequestUrl();
            String params = data.getRequestParams();
            // Any method other than GET, including null, is sent as POST.
            boolean isGet = "GET".equalsIgnoreCase(data.getRequestMethod());
            if (isGet) {
                // For GET the parameters are appended after "&", so the URL must already carry a
                // query string, as the register URL does.
                url = url + "&" + params;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setUseCaches(false);
            conn.setConnectTimeout(MrConstants.TIME_OUT);
            conn.setReadTimeout(MrConstants.TIME_OUT);
            conn.setRequestMethod(isGet ? "GET" : "POST");
            if (!isGet) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream os = conn.getOutputStream();
                // Parameters go in the body as UTF-8, and the stream is closed before the response
                // code is read.
                os.write(params.getBytes("utf-8"));
                os.flush();
                IOUtil.closeQuietly(os);
            }
            // Only status 200 yields a body; any other status, including other 2xx codes, leaves
            // the result "" and logs no error.
            if (conn.getResponseCode() == 200) {
                String body = HttpUtil.readStream(conn.getInputStream());
                // A null body also keeps the "" result.
                if (body != null) {
                    result = body;
                }
            }
        } catch (Exception e) {
            MrLogger.error("request failed : " + e);
            result = "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Logs every response, including the empty one.
        MrLogger.d("response : " + result);
        return result;
    }
}

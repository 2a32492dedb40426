/*
 * Base class for server replies. It parses the JSON envelope (code, msg and a data object with
 * time and sign) in its constructor and hands the data object to each subclass's parseData. It can
 * also check the reply's sign against an MD5 computed over the data values.
 */
package com.callaren.sdk.entity.response;

import android.text.TextUtils;

import com.callaren.sdk.utils.DigestUtil;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.MrRequestMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public abstract class ResponseData {

    private String mRawResponse;

    /**
     * Stays -1 when the raw text is not valid JSON or has no "code".
     */
    private int mCode = -1;

    private String mMsg;

    private String mTime;

    private String mSign;

    private JSONObject mDataJSON;

    /**
     * parseData runs inside this super constructor, before subclass field initializers. A subclass
     * field given an initializer would be overwritten after parsing, so subclasses leave parsed
     * fields uninitialized.
     */
    public ResponseData(String rawResponse) {
        this.mRawResponse = rawResponse;
        parseRawResponse(rawResponse);
    }

    private void parseRawResponse(String rawResponse){
        try {
            // Invalid JSON or a null string throws here and is caught below, leaving code at -1
            // and the other fields null.
            JSONObject response = new JSONObject(rawResponse);
            this.mCode = response.optInt("code", -1);;
            this.mMsg = response.optString("msg", "");
            this.mDataJSON = response.optJSONObject("data");
            // When "data" is absent or not an object, parseData is skipped, so subclass fields
            // keep their Java defaults.
            if(mDataJSON != null) {
                this.mTime = mDataJSON.optString("time", "");
                this.mSign = mDataJSON.optString("sign", "");
                parseData(mDataJSON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void parseData(JSONObject data);

    public String getRawResponse() {
        return mRawResponse;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getTime() {
        return mTime;
    }

    public String getSign() {
        return mSign;
    }

    public JSONObject getDataJSON() {
        return mDataJSON;
    }

    /**
     * 验证签名
     *
     * @return 签名合法返回true，否则返回false
     */
    public boolean validateSign() {
        // A reply without a data object counts as valid and returns true.
        if (mDataJSON == null) {
            MrLogger.error("the data of response is null, so no need to validate sign");
            return true;
        }

        // A data object without a sign is rejected.
        if (TextUtils.isEmpty(mSign)) {
            return false;
        }
        Iterator<String> keys = mDataJSON.keys();
        MrRequestMap keyValuePairs = new MrRequestMap();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("sign".equals(key)) {
                continue;
            }
            // Every data value except "sign" is copied as a string, including "time". Non-string
            // values go in as their text form.
            keyValuePairs.put(key, mDataJSON.optString(key, ""));
        }

        List<String> keyList = new ArrayList<String>(keyValuePairs.keySet());

        // Keys are sorted by String order, so upper case sorts before lower case.
        Collections.sort(keyList);

        String source = "";

        // Joins the values in key order with no separator. For example, data
        // {"b":"2","a":"1","time":"9"} gives "129".
        for (String key : keyList) {
            source += keyValuePairs.get(key);
        }
        // The MD5 is taken over the joined values followed by a fixed suffix, then compared with
        // the received sign below.
        String sign = DigestUtil.md5String(source + "YOUR_SIGN_KEY");

        boolean isSignValid = mSign.equals(sign);
        if (isSignValid) {
            MrLogger.d("validate sign successfully");
        } else {
            MrLogger.d("validate sign failed");
        }
        return isSignValid;
    }

}

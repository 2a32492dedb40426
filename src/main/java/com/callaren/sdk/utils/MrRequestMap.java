/*
 * A HashMap whose put ignores null or empty values, so parameters without a value never appear. In
 * that case put returns "" and leaves any earlier entry for that key in place.
 */
package com.callaren.sdk.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class MrRequestMap extends HashMap<String, String> {
    private static final long serialVersionUID = -3073485774082181645L;

    /**
     * 重写，如果value为空，不put
     */
    @Override
    public String put(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            return super.put(key, value);
        } else {
            return "";
        }

    }
}

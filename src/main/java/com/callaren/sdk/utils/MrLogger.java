/*
 * Gates SDK logging behind one static flag. d and error print under the mr_sdk_cn tag only after
 * the flag is set, either directly or by initDebugFlag.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.util.Log;

public class MrLogger {
    private static boolean debugEnabled = false;
    private static final String TAG = "mr_sdk_cn";

    public static void initDebugFlag(Context cxt) {
        String value = SdCardFileStorage.readTextFromFile(cxt, "mr_sdk_cn.debug");
        // Logging is enabled only when the SD card file mr_sdk_cn.debug holds exactly the tag
        // text; anything else turns it off.
        if (TAG.equals(value)) {
            debugEnabled = true;
        } else {
            debugEnabled = false;
        }
    }

    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    public static void d(String content) {
        if (debugEnabled) {
            Log.d(TAG, content);
        }
    }

    public static void error(String content) {
        if (debugEnabled) {
            Log.e(TAG, content);
        }
    }
}

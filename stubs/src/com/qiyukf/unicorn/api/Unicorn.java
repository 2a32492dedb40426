/*
 * Stand-in for the Qiyu (Unicorn) customer-service SDK, which no registry reached here serves.
 * Only the members the SDK calls, with plain behaviour of its own; the README names it.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;

public class Unicorn {

    public static final String ACTION_SERVICE = "com.qiyukf.unicorn.api.SERVICE";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE_URI = "source_uri";
    public static final String EXTRA_SOURCE_TITLE = "source_title";
    public static final String EXTRA_SOURCE_CUSTOM = "source_custom";

    private static Context appContext;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;

    /**
     * Unlike the real SDK, which sets up its client on init, this stub only stores the arguments
     * in static fields and always returns true.
     */
    public static boolean init(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appContext = context.getApplicationContext();
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        if (appContext == null) {
            callback.onFailed(-1);
            return;
        }
        try {
            new JSONArray(info.data);
        } catch (Exception e) {
            callback.onFailed(400);
            return;
        }
        userInfo = info;
        callback.onSuccess(null);
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(ACTION_SERVICE);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SOURCE_URI, source.uri);
        intent.putExtra(EXTRA_SOURCE_TITLE, source.title);
        intent.putExtra(EXTRA_SOURCE_CUSTOM, source.custom);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

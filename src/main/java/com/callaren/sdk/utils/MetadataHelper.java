/*
 * Reads string values from the app's manifest meta-data by fixed key, with one public getter per
 * key, all going through getMetadataByName. That helper strips the first character of each value
 * it finds. It returns null when the context, package manager, application info or meta-data is
 * unavailable, and an empty string when the key is absent or reading fails.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 获取一些渠道标识
 */
public class MetadataHelper {

    public static String getMrAdId(Context context) {
        return getMetadataByName(context, "Mr_ADID");
    }

    public static String getMrPlatform(Context context) {
        return getMetadataByName(context, "Mr_PLATFORM");
    }

    public static String getMrGameId(Context context) {
        return getMetadataByName(context, "Mr_GAME_ID");
    }

    public static String getMrAdSdkName(Context context) {
        return getMetadataByName(context, "Mr_ADSDK_NAME");
    }

    public static String getMrShowCustomerService(Context context) {
        return getMetadataByName(context, "Mr_IS_SHOW_CS");
    }

    /**
     * Returns the string value stored for the key, not a boolean.
     */
    public static String isMobAnalySdkEnable(Context context) {
        return getMetadataByName(context, "Mr_IS_MOB_ENABLE");
    }

    public static String getMrQgskAppId(Context context) {
        return getMetadataByName(context, "Mr_QGSK_APP_ID");
    }

    public static String getGDTUserActionSetID(Context context) {
        return getMetadataByName(context, "GDT_USER_ACTION_SET_ID");
    }

    public static String getGDTAppSecretKey(Context context) {
        return getMetadataByName(context, "GDT_APP_SECRET_KEY");
    }

    private static String getMetadataByName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        String temp = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return null;
            }
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return null;
            }
            // Bundle.getString returns null both for a missing key and for a value stored under
            // another type, such as a number, so both cases yield an empty string.
            String value = metaData.getString(name);
            if (value == null) {
                return "";
            }
            // 去掉值的首个字符
            temp = value.substring(1);
        } catch (Exception e) {
            // An empty value also lands here, because substring(1) of "" throws. So does an
            // unknown package name from getApplicationInfo.
            temp = "";
            e.printStackTrace();
        }
        return temp;
    }
}

/*
 * Static helpers that report app and device facts as strings: this app's version code from
 * PackageManager, the OS release, the default locale's language code and the device model.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class AppInfoUtil {

	/**
	 * 获取应用的版本信息
	 * @return
	 */
	public static String getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		// Stays -1, and is returned as "-1", when the package lookup fails.
		int versionCode = -1;
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Concatenating with "" gives the decimal text, e.g. version code 12 becomes "12".
		return versionCode + "";
	}
	
	/**
	 * 获取操作系统版本信息
	 * @return
	 */
	public static String getOsVersion() {
		String ret = "";
		
		try {
			ret = Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
			ret = "";
		}
		
		return ret;
	}

    /**
     * 获取系统语言
     * @return   例如：中文系统返回zh
     */
    public static String getLanguage(){
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取设备型号
     * @return
     */
    public static String getDeviceModel() {
        String ret = "";

        try {
            ret = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}

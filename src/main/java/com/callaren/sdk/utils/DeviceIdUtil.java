/*
 * Keeps one device id in two stores, an app-private file and an SD card file, AES-encrypted
 * through AesCipher, and also reads several device and app properties. getDeviceId tries the app
 * file first, then the SD card copy, copies whichever it found to the other store, and only when
 * both are empty generates a new id and saves it to both. clearDeviceId deletes both copies. The
 * property readers return a fallback value instead of throwing.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

public class DeviceIdUtil {

    public static void saveDeviceId(Context context, String deviceId) {
        MrLogger.d("MrDeviceIdUtil saveOrUpdateDeviceId() is called");
        // An empty id is not stored; otherwise both writes are attempted independently, so one
        // failing store does not stop the other.
        if(!TextUtils.isEmpty(deviceId)) {
            AesCipher aesCipher = new AesCipher();
            // If encryption fails this is null, and FileUtil.writeTextToFile returns false for
            // null text, so nothing is written to the app file.
            String encryptedDeviceId = aesCipher.encryptString(deviceId);
            /* save deviceId who has been encrypted */
            boolean bSaveAppResult = FileUtil.writeTextToFile(context, MrConstants.getDeviceIdAppSaveFileName(), encryptedDeviceId);
            if(bSaveAppResult) {
                MrLogger.d("save device id to app file successfully");
            } else {
                MrLogger.d("save device id to app file failed");
            }
            boolean bSaveSdCardResult = SdCardFileStorage.writeTextToFile(context, MrConstants.getDeviceIdSdCardSaveFilePath(context), encryptedDeviceId);
            if(bSaveSdCardResult) {
                MrLogger.d("save device id to sd card file successfully");
            } else {
                MrLogger.d("save device id to sd card file failed");
            }
        }
    }

    public static String getDeviceId(Context context) {
        MrLogger.d("MrDeviceIdUtil getDeviceId() is called");
        // FileUtil returns "" when the file is missing or unreadable, which sends the lookup on to
        // the SD card copy.
        String encryptedDeviceId =  FileUtil.readTextFromFile(context, MrConstants.getDeviceIdAppSaveFileName());
        if (TextUtils.isEmpty(encryptedDeviceId)){
            MrLogger.error("not get the deviceId from the app file");
            encryptedDeviceId = SdCardFileStorage.readTextFromFile(context, MrConstants.getDeviceIdSdCardSaveFilePath(context));
            if (TextUtils.isEmpty(encryptedDeviceId)){
                MrLogger.error("not get the deviceId from the sd card file, so generate it");
            } else{
                MrLogger.d("get the deviceId from the sd card file");
                // Restores the app-file copy so the next call finds the id in the first store.
                FileUtil.writeTextToFile(context, MrConstants.getDeviceIdAppSaveFileName(), encryptedDeviceId);
            }
        } else {
            MrLogger.d("get the deviceId from the app file");
            // Refreshes the SD card copy from the app file on every successful read.
            SdCardFileStorage.writeTextToFile(context, MrConstants.getDeviceIdSdCardSaveFilePath(context), encryptedDeviceId);
        }

        String deviceId = "";
        if(TextUtils.isEmpty(encryptedDeviceId)) {
            /* generate new deviceId, because there is no device id in app file or sdcard file */
            deviceId = RandomIdGenerator.generate();
            saveDeviceId(context, deviceId);
        } else {
            AesCipher aesCipher = new AesCipher();
            // decryptString returns null if the stored text is not valid Base64 or does not
            // decrypt with this key, so a caller can receive null here rather than a new id.
            deviceId = aesCipher.decryptString(encryptedDeviceId);
        }
        return deviceId;
    }

    public static void clearDeviceId(Context context) {
        MrLogger.d("MrDeviceIdUtil clearDeviceId() is called");
        FileUtil.deleteAppFile(context, MrConstants.getDeviceIdAppSaveFileName());
        SdCardFileStorage.deleteFile(context, MrConstants.getDeviceIdSdCardSaveFilePath(context));
    }
    /**
     * 获得用户的包名称
     * @return
     */
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 获取imei（VC字段）
     */
    public static String getImei(Context context) {
        String ret = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException when phone-state permission is missing,
            // is caught below and gives "".
            ret = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    /**
     * 获得移动运营商信息
     * @param context
     * @return
     */
    public static String getSimOperatorType(Context context) {
        try {
            // imsi 获取运营商
            TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            String imsi = tm.getSimOperator();
            // 4 is kept for a null or unlisted code; "46000" and "46002" map to 1, "46001" to 2,
            // "46003" to 3, so "46011" returns "4".
            int operatorType = 4;
            if (imsi == null) {
                operatorType = 4;
            } else if (imsi.equals("46000") || imsi.equals("46002")) {
                operatorType = 1;
            } else if (imsi.equals("46001")) {
                operatorType = 2;
            } else if (imsi.equals("46003")) {
                operatorType = 3;
            }
            return String.valueOf(operatorType);
        } catch (Exception e) {
            return "";
        }
    }

	/**
     * Return the mac address of the wifi device
     * 
     * @param context
     *            : the apllication context
     * @return the mac address of the wifi device
     */
    public static String getWifiMacAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface iF = interfaces.nextElement();
                // Only the interface named wlan0 is used; one with no hardware address is skipped
                // and the search continues.
                if (iF.getName().equals("wlan0")) {
                    byte[] bytes = iF.getHardwareAddress();
                    if (bytes == null || bytes.length == 0) {
                        continue;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : bytes) {
                        // Each byte becomes two uppercase hex digits and a colon, e.g. bytes 0x0A,
                        // 0xFF give "0A:FF:", and the trailing colon is removed below to give
                        // "0A:FF".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when no wlan0 interface yields an address or enumeration throws.
        return "02:00:00:00:00:00";
    }
    
    /**
     * 获得apk的大小
     * @param ctx
     * @return
     */
    public static String getApkSize(Context ctx) {
        // Stays 0, returned as "0", when this app is not in the installed list or any step throws;
        // otherwise it holds the length of the app's publicSourceDir file.
        int apkSize = 0;
        try {
            PackageManager pkg_manager = ctx.getPackageManager();
            PackageInfo pkg_info = pkg_manager.getPackageInfo(ctx.getPackageName(), 0);
            String cur_app_pkgname = pkg_info.packageName;
            List<ApplicationInfo> list_pkgs = pkg_manager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            int count = list_pkgs.size();
            for (int i = 0; i < count; i++) {
                ApplicationInfo appInfo = list_pkgs.get(i);
                if (appInfo.packageName.equals(cur_app_pkgname)) {
                    String appDir = appInfo.publicSourceDir;
                    File file = new File(appDir);
                    long size = file.length();
                    apkSize = (int) size;
                    break;
                }

            }
        } catch (Exception e) {

        }
        return String.valueOf(apkSize);
    }
}

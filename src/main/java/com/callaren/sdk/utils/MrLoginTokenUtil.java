/*
 * Persists the login token, encrypted with AesCipher, in a single app file. It decrypts the token
 * on read and deletes the file to clear it. Unlike the activation flag, there is no SD card copy.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;

/**
 * 保存Token
 */
public class MrLoginTokenUtil {

    /**
     * 保存或更新token
     */
    public static void saveToken(Context cxt, String loginToken) {
        MrLogger.d("MrLoginTokenUtil saveOrUpdateToken() is called");
        // An empty token is ignored, so it never overwrites a stored one; clearToken is the way to
        // remove it.
        if (TextUtils.isEmpty(loginToken)) {
            return;
        }
        AesCipher cipher = new AesCipher();
        String tokenEncrypt = cipher.encryptString(loginToken);
        //save to the app file
        boolean bSaveAppResult = FileUtil.writeTextToFile(cxt, MrConstants.getLoginTokenAppSaveFileName(),
                tokenEncrypt);
        if (bSaveAppResult) {
            MrLogger.d("save token to app file successfully");
        } else {
            MrLogger.d("save token to app file failed");
        }
    }

    /**
     * 获取token
     */
    public static String getToken(Context cxt) {
        MrLogger.d("MrLoginTokenUtil getToken() is called");
        String token = FileUtil.readTextFromFile(cxt, MrConstants.getLoginTokenAppSaveFileName());
        // When the file is missing or empty, the raw read result is returned without decryption,
        // so callers must check for null or empty.
        if (!TextUtils.isEmpty(token)) {
            AesCipher cipher = new AesCipher();
            token = cipher.decryptString(token);
            MrLogger.d("get the token from the app file");
        } else {
            MrLogger.error("not get the token from the app file");
        }
        return token;
    }

    /**
     * 清除token
     */
    public static void clearToken(Context cxt) {
        MrLogger.d("MrLoginTokenUtil clearToken() is called");
        FileUtil.deleteAppFile(cxt, MrConstants.getLoginTokenAppSaveFileName());
    }

}

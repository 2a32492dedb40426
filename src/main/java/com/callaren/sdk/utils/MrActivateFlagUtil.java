/*
 * Stores an activation marker, encrypted with AesCipher, in two places: an app file and a file on
 * the SD card. It reads the marker back with the two copies kept in step. saveFlag writes both
 * copies and only logs whether each write worked. getFlag prefers the app copy and falls back to
 * the SD card copy, then copies whichever it found into the other location. It returns the
 * decrypted text, or the empty or null read result when neither copy exists.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;

public class MrActivateFlagUtil {

    /**
     * 加密保存激活标志到app文件和sd卡文件
     *
     * @param context
     */
    public static void saveFlag(Context context) {
        MrLogger.d("MrActivateFlagUtil saveFlag() is called");
        AesCipher cipher = new AesCipher();
        // The same ciphertext goes to both files, so either copy can restore the other in getFlag.
        String activeFlagEncrypt = cipher.encryptString(MrConstants.ACTIVATE_FLAG);

        //save to the app file
        boolean bSaveAppResult = FileUtil.writeTextToFile(context, MrConstants.getActivateFlagAppSaveFileName(),
                activeFlagEncrypt);
        if (bSaveAppResult) {
            MrLogger.d("save activate flag to app file successfully");
        } else {
            MrLogger.d("save activate flag to app file failed");
        }

        //save to the sd card file
        boolean bSaveSdCardResult = SdCardFileStorage.writeTextToFile(context,
                MrConstants.getActivateFlagSdCardSaveFilePath(context),
                activeFlagEncrypt);
        if (bSaveSdCardResult) {
            MrLogger.d("save activate flag to sd card file successfully");
        } else {
            MrLogger.d("save activate flag to sd card file failed");
        }
    }

    /**
     * 读取并解密激活标志，app文件与sd卡文件互相同步
     */
    public static String getFlag(Context cxt) {
        MrLogger.d("MrActivateFlagUtil getFlag() is called");
        String strActiveFlag = FileUtil.readTextFromFile(cxt, MrConstants.getActivateFlagAppSaveFileName());
        if (TextUtils.isEmpty(strActiveFlag)) {
            MrLogger.error("not get the activate flag form the app file");

            //app文件没有，从sd卡读取并写回app文件
            strActiveFlag = SdCardFileStorage.readTextFromFile(cxt, MrConstants.getActivateFlagSdCardSaveFilePath(cxt));
            if (TextUtils.isEmpty(strActiveFlag)) {
                MrLogger.error("not get the activate flag from the sd card file");
            } else {
                MrLogger.d("get the activate flag from the sd card file");
                // Restores the app copy from the SD card so later reads find it locally; the write
                // result is not checked.
                FileUtil.writeTextToFile(cxt, MrConstants.getActivateFlagAppSaveFileName(), strActiveFlag);

            }
        } else {
            MrLogger.d("get the activate flag from the app file");

            //app文件有，同步写入sd卡
            SdCardFileStorage.writeTextToFile(cxt, MrConstants.getActivateFlagSdCardSaveFilePath(cxt), strActiveFlag);
        }

        // Decryption happens once, after syncing, because both files hold the encrypted form.
        if (!TextUtils.isEmpty(strActiveFlag)) {
            AesCipher cipher = new AesCipher();
            strActiveFlag = cipher.decryptString(strActiveFlag);
        }
        return strActiveFlag;
    }
}

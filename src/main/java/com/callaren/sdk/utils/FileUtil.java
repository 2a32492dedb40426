/*
 * Reads, writes and deletes small UTF-8 text files in the app's private files directory. Writing
 * and reading report failure through their return values, false or an empty string, instead of
 * throwing, and both close their stream in a finally block through IOUtil.closeQuietly.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtil {
    public static boolean writeTextToFile(Context context, String filename, String text) {
        // Empty text or filename is rejected up front, so an empty file is never written.
        if(text==null || TextUtils.isEmpty(filename) || TextUtils.isEmpty(text) ) {
            return false;
        }
        boolean result =false;
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing content instead of appending.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(text.getBytes("utf-8"));
            fos.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeQuietly(fos);
            fos = null;
        }
        return result;
    }

    public static String readTextFromFile(Context context, String filename) {
        if(context == null || TextUtils.isEmpty(filename) ) {
            return "";
        }

        FileInputStream is = null;
        String str = "";
        try {
            is = context.openFileInput(filename);
            byte[] buffer = new byte[512];
            int count = -1;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads 512-byte chunks until read returns -1 and decodes all bytes at once, so a
            // multi-byte character split across two chunks still decodes correctly.
            while ((count = is.read(buffer)) > -1) {
                bytes.write(buffer, 0, count);
            }
            str = bytes.toString("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        } finally {
            IOUtil.closeQuietly(is);
            is = null;
        }
        return str;
    }

    public static void deleteAppFile(Context context, String filename) {
        MrLogger.error("clear token from app file called");
        String root = context.getFilesDir().getAbsolutePath();
        // Builds the full path under getFilesDir, the same directory openFileOutput writes a file
        // of this name to.
        String path = root + File.separator+ filename;
        if (!TextUtils.isEmpty(path)){
            try{
                File file = new File(path);
                if (file.exists()) {
                    boolean result = file.delete();
                    MrLogger.error("clear token from app file path = "+path +", result :"+result);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}

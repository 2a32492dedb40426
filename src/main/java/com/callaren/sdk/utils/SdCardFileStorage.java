/*
 * Resolves a relative path against the external storage directory through getFile, which every
 * public method calls first. A null from getFile makes writes return false, reads return "" and
 * deletes do nothing. Writes replace the whole file with UTF-8 text, and reads decode it the same
 * way.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Text files under the external storage root, kept there so that they outlive the app's own
 * files. Where the storage is not mounted or can't be written, reads give "" and writes false.
 */
public class SdCardFileStorage {

    /**
     * Returns null instead of throwing when the path is empty or storage is not mounted, so
     * callers only need a null check.
     */
    private static File getFile(String path) {
        if (TextUtils.isEmpty(path) || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    public static boolean writeTextToFile(Context context, String path, String text) {
        File file = getFile(path);
        // Null or empty text is refused before anything is opened, so clearing a file goes through
        // deleteFile.
        if (file == null || TextUtils.isEmpty(text)) {
            return false;
        }
        boolean result = false;
        FileOutputStream fos = null;
        try {
            File parent = file.getParentFile();
            // Missing parent directories are created, and the mkdirs result is not checked. If
            // creation fails, the FileOutputStream below throws, and the catch reports false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Opened without append, so any earlier content is truncated.
            fos = new FileOutputStream(file);
            fos.write(text.getBytes("utf-8"));
            fos.flush();
            // Set only after both the write and the flush succeed.
            result = true;
        } catch (Exception e) {
            MrLogger.error("write sd card file failed : " + e);
        } finally {
            IOUtil.closeQuietly(fos);
        }
        return result;
    }

    public static String readTextFromFile(Context context, String path) {
        File file = getFile(path);
        if (file == null || !file.exists()) {
            return "";
        }
        String str = "";
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // The buffer is sized from file.length() and filled by a single read, which may return
            // fewer bytes, so only the count actually read is decoded. An empty file gives a
            // zero-length buffer, the read returns 0, and the result is "".
            byte[] buffer = new byte[(int) file.length()];
            int count = is.read(buffer);
            str = count > 0 ? new String(buffer, 0, count, "utf-8") : "";
        } catch (Exception e) {
            MrLogger.error("read sd card file failed : " + e);
            str = "";
        } finally {
            IOUtil.closeQuietly(is);
        }
        return str;
    }

    public static void deleteFile(Context context, String path) {
        File file = getFile(path);
        if (file != null && file.exists()) {
            // The boolean result of delete is ignored, so a failed delete is silent.
            file.delete();
        }
    }
}

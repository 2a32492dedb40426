/*
 * Closes a stream if it is not null, printing and swallowing any IOException so callers can use it
 * inside finally blocks.
 */
package com.callaren.sdk.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {
    public static void closeQuietly(Closeable stream) {
        if(stream!=null) {
            try {
                stream.close();
                stream = null;
            } catch (IOException e) {
                e.printStackTrace();
                stream = null;
            }
        }
    }
}

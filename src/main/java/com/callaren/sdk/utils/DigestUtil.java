/*
 * Computes MD5 and SHA-1 digests of a byte range or a UTF-8 string and returns them as raw bytes
 * or lowercase hex. The string and hex methods all funnel into one digest helper, which first
 * checks the range with isValidRange; an invalid range, a null or empty string or an unknown
 * algorithm yields null at every level instead of an exception.
 */
package com.callaren.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    /**
     * Requires a non-null array, offset >= 0, len > 0 and a last index offset+len-1 inside the
     * array; a 10-byte array accepts offset 8 with len 2 (last index 9) but rejects offset 8 with
     * len 3. An empty array fails because maxOffset is -1.
     */
    public static boolean isValidRange(byte [] input, int offset, int len) {
        boolean ret = false;
        if (input!= null && offset>=0 && len>0 ) {
            final int maxOffset = input.length - 1;
            if (maxOffset >= 0 && offset <= maxOffset && offset + len -1 <= maxOffset) {
                ret = true;
            }
        }
        return ret;
    }

    private static String toHexString(byte[] output) {
        String ret = null;
        if (output != null && output.length > 0) {
            int len = output.length;
            StringBuilder sb = new StringBuilder(len*2);
            for (int i=0; i<len; ++i) {
                byte b = output[i];
                // Masking with 0xf0 before the unsigned shift keeps a negative byte's sign bits
                // out of the index; byte 0xA5 gives 'a' and then '5'.
                sb.append(HEX_DIGITS[(b&0xf0)>>>4]);
                sb.append(HEX_DIGITS[b&0x0f]);
            }
            ret = sb.toString();
        }
        return ret;
    }

    private static byte [] digest(byte [] input, int offset, int len, String algorithm) {
        byte [] output = null;

        if (isValidRange(input, offset, len)) {
            try {
            	// A new MessageDigest per call means the static methods share no digest state
            	// between calls.
            	MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            	messageDigest.update(input, offset, len);
                output = messageDigest.digest();
            } catch (NoSuchAlgorithmException e2) {
                e2.printStackTrace();
                output = null;
            }
        }

        return output;
    }


    public static byte [] md5Bytes(byte [] input, int offset, int len) {
        return digest(input, offset, len, ALGORITHM_MD5);
    }

    public static String md5Hex(byte [] input, int offset, int len) {
        return toHexString(md5Bytes(input, offset, len));

    }

    public static String md5String(String str)  {
        // null and "" both return null without hashing, so an empty string never gets the digest
        // of zero bytes.
        if (str != null && !"".equals(str)) {
            try {
                byte [] bytes = str.getBytes("utf-8");
                return md5Hex(bytes, 0, bytes.length);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            } catch(Exception e2) {
                e2.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public static byte [] sha1Bytes(byte [] input, int offset, int len) {
        return digest(input, offset, len, ALGORITHM_SHA1);
    }

    public static String sha1Hex(byte [] input, int offset, int len) {
        return toHexString(sha1Bytes(input, offset, len));
    }

    public static String sha1String(String str) {
        if (str != null && !"".equals(str)) {
            try {
                byte [] bytes = str.getBytes("utf-8");
                return sha1Hex(bytes, 0, bytes.length);
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }
        }
        return null;
    }
    private static final String ALGORITHM_MD5 = "MD5";
    private static final String ALGORITHM_SHA1 = "SHA1";
    private static final char [] HEX_DIGITS = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f' };

}

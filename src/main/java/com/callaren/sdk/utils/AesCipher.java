/*
 * Encrypts and decrypts byte arrays and UTF-8 strings with AES, using two Cipher instances built
 * once in the constructor from a key made of the bytes of a fixed ASCII string. The string methods
 * wrap the byte methods: encryptString turns text into UTF-8 bytes, encrypts them and
 * Base64-encodes the result, and decryptString reverses those steps. Each public method returns
 * null on null, empty or failing input instead of throwing.
 */
package com.callaren.sdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public AesCipher() {
        initCiphers();
    }

    /**
     * If any step here throws, the exception is only printed and the cipher fields stay null, so
     * later encrypt or decrypt calls fail inside their own try blocks and return null.
     */
    private void initCiphers() {
        String keyString = "AES_KEY_16_BYTES";
        try {
            byte[] keyData = keyString.getBytes("ASCII");
            this.keySpec = new SecretKeySpec(keyData, "AES");
            // Both directions ask for the same "AES" transformation, so the provider's default
            // mode and padding apply equally to encryption and decryption.
            this.encryptCipher = Cipher.getInstance("AES");
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, this.keySpec);
            this.decryptCipher = Cipher.getInstance("AES");
            this.decryptCipher.init(Cipher.DECRYPT_MODE, this.keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public byte[] encrypt(byte[] rawData) {
        byte[] encryptedData = null;
        try {
            // An empty array is treated like null and yields null, not an empty ciphertext.
            if (rawData != null && rawData.length > 0) {
                encryptedData = this.encryptCipher.doFinal(rawData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            encryptedData = null;
        }
        return encryptedData;
    }

    public byte[] decrypt(byte[] encryptedData, int offset, int len) {
        byte[] rawData = null;
        // offset is not checked here; an out-of-range offset or a doFinal failure such as bad
        // padding is caught and gives null.
        if (encryptedData!= null && len>0) {
            try {
                rawData = this.decryptCipher.doFinal(encryptedData, offset, len);
            } catch (Exception e) {
                e.printStackTrace();
                rawData = null;
            }
        }
        return rawData;
    }

    public String encryptString(String str) {
        String encryptedStr = null;
        if (str != null) {
            try {
                byte[] strData = str.getBytes("utf-8");
                byte[] encryptedData = encrypt(strData);
                if (encryptedData != null && encryptedData.length > 0) {
                    // NO_WRAP keeps the Base64 text on one line, and decryptString decodes with
                    // the same flag.
                    encryptedStr = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
                }
            } catch (Exception e) {
                e.printStackTrace();
                encryptedStr = null;
            }
        }
        return encryptedStr;
    }

    public String decryptString(String encryptedStr){
        String str = null;
        if (encryptedStr != null) {
            try {
                // Malformed Base64 throws IllegalArgumentException, which the catch below turns
                // into null.
                byte[] encryptedData = Base64.decode(encryptedStr, Base64.NO_WRAP);
                byte[] strData = decrypt(encryptedData, 0, encryptedData.length);
                if (strData != null && strData.length > 0){
                    str = new String(strData, "utf-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
                str = null;
            }
        }
        return str;
    }

    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private SecretKeySpec keySpec;
}

/*
 * Checks the body PasswordLoginRequest builds: "data=" followed by URL-encoded Base64 of a JSON
 * object. The test decodes it, checks the fixed fields and that the password is AES-encrypted, and
 * recomputes the sign. To do that it sorts every key except sign by name, joins their values with
 * no separator, appends the key string and takes the MD5.
 */
package com.callaren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.callaren.sdk.entity.request.PasswordLoginRequest;
import com.callaren.sdk.utils.AesCipher;
import com.callaren.sdk.utils.DigestUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestDataTest {

    @Test
    public void requestBodyIsSignedWithTheKeysInOrderAndThePasswordEncrypted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String body = new PasswordLoginRequest(context, "player01", "secret99").getRequestParams();

        // Strips the "data=" prefix, undoes the URL encoding and then the Base64 to get the JSON
        // text.
        String data = URLDecoder.decode(body.substring("data=".length()), "utf-8");
        JSONObject json = new JSONObject(new String(Base64.decode(data, Base64.NO_WRAP), "utf-8"));

        assertEquals("player01", json.getString("username"));
        assertEquals("r2", json.getString("type"));
        assertEquals("10001", json.getString("gameid"));
        assertEquals("2", json.getString("platform"));
        // The password must differ from the plain text yet decrypt back to it with AesCipher.
        assertNotEquals("secret99", json.getString("password"));
        assertEquals("secret99", new AesCipher().decryptString(json.getString("password")));

        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"sign".equals(key)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        // Only values are joined: keys a and b with values "x" and "1" give "x1", then the key
        // string is appended before hashing.
        StringBuilder raw = new StringBuilder();
        for (String key : keys) {
            raw.append(json.getString(key));
        }
        assertEquals(DigestUtil.md5String(raw + "SIGN_KEY_PLACEHOLDER"), json.getString("sign"));
    }
}

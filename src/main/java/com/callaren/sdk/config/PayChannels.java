/*
 * Maps numeric-string channel keys to channel names; unknown keys give an empty string, not null.
 */
package com.callaren.sdk.config;

import java.util.HashMap;
import java.util.Map;

public class PayChannels {

    private static Map<String,String> channelNames=new HashMap<>();

    static {
        channelNames.put("1","nowpay");
        channelNames.put("2","alipay");
        channelNames.put("3","swxpay");
    }

    public static String getChannelName(String key){
        // For a key outside "1" to "3", including null, this is false and the method falls through
        // to "".
        if(channelNames.containsKey(key)){
            return channelNames.get(key);
        }
        return "";
    }
}

/*
 * Stores account, payment and customer-service login values in one SharedPreferences file named
 * "r2cn_sp", opened lazily into a static field by whichever accessor runs first. Named getters and
 * setters wrap the generic putString and getString, so a missing string reads as "", a missing
 * boolean as false and a missing set as an empty set. The account list is kept as one string under
 * "accounts" that LocalAccounts parses and rebuilds.
 */
package com.callaren.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared preference 工具
 *
 */
public class SharedPreferenceUtil {

    /** 账号相关 **/
    public static void putUsername(Context context, String username) {
        putString(context, "username", username);
    }
    public static String getUsername(Context context) {
        return getString(context, "username");
    }

    /** 账号相关 **/
    public static void putUserId(Context context, String username) {
        // The value passed in is stored under "userid" and read back by getUserId.
        putString(context, "userid", username);
    }
    public static String getUserId(Context context) {
        return getString(context, "userid");
    }

    public static void putPassword(Context context, String password) {
        putString(context, "password", password);
    }
    public static String getPassword(Context context) {
        return getString(context, "password");
    }

    public static void putUserType(Context context, String userType) {
        putString(context, "usertype", userType);
    }
    public static String getUserType(Context context) {
        return getString(context, "usertype");
    }



    /** 支付相关 **/
    public static String getPayType(Context context) {
        String ret = getString(context, "paytype");
        // An empty or unset pay type falls back to "alipay".
        if ( TextUtils.isEmpty(ret) ) {
            ret = "alipay";
        }
        return ret;
    }

    public static void putPayType(Context context, String paytype) {
        putString(context, "paytype", paytype);
    }

    /** 七鱼相关 **/
    private static final String QIYU_FOREIGN_ID_KEY = "YSF_FOREIGN_ID";
    public static void putQiyuLoginUserId(Context context, String userid) {
        putString(context, QIYU_FOREIGN_ID_KEY, userid);
    }
    public static String getQiyuLoginUserId(Context context) {
        return getString(context, QIYU_FOREIGN_ID_KEY);
    }

    /** String **/
    public static void putString(Context context, String key, String value) {
        if ( preferences == null ) {
            // The Context is used only the first time; later calls reuse the cached preferences
            // whatever context they pass. Mode 0 is MODE_PRIVATE.
            preferences = context.getSharedPreferences("r2cn_sp", 0);
        }
        // commit writes synchronously and returns only after the value is saved.
        preferences.edit().putString(key, value).commit();
    }
    public static String getString(Context context, String key) {
        if ( preferences == null ) {
            preferences = context.getSharedPreferences("r2cn_sp", 0);
        }
        return preferences.getString(key, "");
    }

    /** Boolean **/
    public static void putBoolean(Context context, String key, boolean value) {
        if ( preferences == null ) {
            preferences = context.getSharedPreferences("r2cn_sp", 0);
        }
        preferences.edit().putBoolean(key, value).commit();
    }
    public static boolean getBoolean(Context context, String key) {
        if ( preferences == null ) {
            preferences = context.getSharedPreferences("r2cn_sp", 0);
        }
        return preferences.getBoolean(key, false);
    }

    /** Set **/
    public static Set<String> getStringSet(Context context, String key) {
        if ( preferences == null ) {
            preferences = context.getSharedPreferences("r2cn_sp", 0);
        }
        Set<String> defaultSet = new HashSet<String>();
        // The default set is returned only when the key is absent.
        return preferences.getStringSet(key, defaultSet);
    }

    /** 新账号管理添加 **/
    public static void putAccounts(Context context, LocalAccounts.Account account){
        Context con = context;
        // Passes the account to LocalAccounts.saveAccount and writes back getRawData, so the whole
        // stored list is replaced in a single putString.
        String s = getString(con,"accounts");
        LocalAccounts accounts = new LocalAccounts(s);
        accounts.saveAccount(account);
        putString(con,"accounts",accounts.getRawData());
    }
    public static Map<String, String> getAccountMap(Context context){
        Context con = context;
        String s = getString(con,"accounts");
        List<LocalAccounts.Account> accountList = new LocalAccounts(s).getAccounts();
        Map map = new HashMap();
        for(int i=0;i<accountList.size();i++){
            // Username is the map key, so when two accounts share a username the later one's
            // password wins.
            map.put(accountList.get(i).username,accountList.get(i).password);
        }
        return map;
    }

    public static SharedPreferences preferences;

}

/*
 * Holds process-wide SDK state in static fields with no locking: the init status, the init and
 * role entities, the current user id, a logout callback, a membership flag and the server's
 * function-switch response. The feature checks treat a missing switch response as off and
 * otherwise compare one field to 1, so every feature reads as disabled until setLoginConfig
 * receives a response.
 */
package com.callaren.sdk.handler;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.response.FunctionSwitchResponse;

public class DataCacheHandler {

    private static boolean sdkInited;

    private static MrRoleEntity roleEntity;

    private static MrInitEntity initEntity;

    private static FunctionSwitchResponse loginConfig;

    private static MrCallback<Void> logoutListener;

    private static String userid;

    private static boolean openQQVip;  // 用户的QQ会员是否开通

    public static boolean isOpenQQVip() {
        return openQQVip;
    }

    public static void setIsOpenQQVip(boolean isOpenQQVip) {
        DataCacheHandler.openQQVip = isOpenQQVip;
    }

    public static boolean isSdkInited() {
        return sdkInited;
    }

    public static void setSdkInited(boolean initialized) {
        sdkInited = initialized;
    }

    public static MrRoleEntity getRoleEntity() {
        return roleEntity;
    }

    public static void setRoleEntity(MrRoleEntity roleEntity) {
        DataCacheHandler.roleEntity = roleEntity;
    }

    public static MrInitEntity getInitEntity() {
        return initEntity;
    }

    public static void setInitEntity(MrInitEntity initEntity) {
        DataCacheHandler.initEntity = initEntity;
    }

    public static FunctionSwitchResponse getLoginConfig() {
        return loginConfig;
    }

    public static void setLoginConfig(FunctionSwitchResponse loginConfig) {
        DataCacheHandler.loginConfig = loginConfig;
    }

    public static MrCallback<Void> getLogoutListener() {
        return logoutListener;
    }

    public static void setLogoutListener(MrCallback<Void> listener) {
        logoutListener = listener;
    }

    public static String getUserid() {
        return userid;
    }

    public static void setUserid(String userId) {
        userid = userId;
    }

    public static boolean hasLoginConfig() {
        return !(loginConfig == null);
    }

    public static boolean hasRoleEntity() {
        return !(roleEntity == null);
    }

    /**
     * A switch value of 1 means open; 0, 2 or any other number reads as closed.
     */
    public static boolean isLoginOpen() {
        return (loginConfig != null) && loginConfig.getLoginOpen() == 1;
    }

    /**
     * Pay availability comes from the gift switch field of the cached response.
     */
    public static boolean isPayOpen() {
        return (loginConfig != null) && loginConfig.getGiftOpen() == 1;
    }

    public static boolean isFloatOpen() {
        return (loginConfig != null) && loginConfig.getFloatOpen() == 1;
    }

    /**
     * Bind availability comes from the center switch field.
     */
    public static boolean isBindOpen() {
        return (loginConfig != null) && loginConfig.getCenterOpen() == 1;
    }

    /**
     * Gives an empty string instead of null while no config is cached; otherwise returns the float
     * name from the response as is.
     */
    public static String getFloatingIcon() {
        if (loginConfig == null) {
            return "";
        } else {
            return loginConfig.getFloatName();
        }
    }
}

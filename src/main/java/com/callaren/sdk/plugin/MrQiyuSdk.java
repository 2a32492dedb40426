/*
 * Wraps the Unicorn customer-service API behind a lazily created singleton. Every public entry
 * point first checks a manifest metadata flag and returns with no effect unless the flag equals
 * "True". init configures the library, and showCustomerServiceWindow either opens the chat
 * directly or, the first time, uploads a user profile and opens the chat only after that upload
 * succeeds. The Qiyu login user id kept in shared preferences is the shared state: a successful
 * upload writes it, logout clears it, and whether it is empty decides which path
 * showCustomerServiceWindow takes. onNewIntent sends a tapped chat notification into the chat
 * window.
 */
package com.callaren.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.utils.GlideImageLoader;
import com.callaren.sdk.utils.MetadataHelper;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.RequestCallback;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.Formatter;

import org.json.JSONObject;

public class MrQiyuSdk {
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static MrQiyuSdk SINGLETON = null;

    private MrQiyuSdk() {

    }

    public static MrQiyuSdk getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both passed the outer check from each creating an instance.
        if (SINGLETON == null) {
            synchronized (MrQiyuSdk.class) {
                if (SINGLETON == null) {
                    SINGLETON = new MrQiyuSdk();
                }
            }
        }
        return SINGLETON;
    }

    public void init(Context context) {
        // When the flag is off, Unicorn is never initialised. The other public methods repeat the
        // same check, so they never call into a library that was not set up here.
        if (!isShowCS(context)) return;
        YSFOptions options = new YSFOptions();
        //通知栏样式配置
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        //初始化
        Unicorn.init(context, "YOUR_QIYU_APP_KEY", options, new GlideImageLoader(context));
    }

    /**
     * 打开客户咨询界面
     *
     * @param context      上下文
     * @param payTotal     客户的充值金额
     */
    public void showCustomerServiceWindow(Context context, String payTotal) {
        if (!isShowCS(context)) return;
        // An empty id means no profile has been uploaded yet, as on a fresh install or after
        // logout, so the first-time path runs. payTotal is only used on that path.
        String preferenceUserId = SharedPreferenceUtil.getQiyuLoginUserId(context);
        //设置个人信息只用设置一次就行了
        if (TextUtils.isEmpty(preferenceUserId)) {
            firstOpenQiyu(context,payTotal);
        } else {
            openQiyu(context);
        }
    }
    /**
     * 在注销帐号后注销七鱼sdk
     *
     * @param context 上下文类型
     */
    public void logout(Context context) {
        if (!isShowCS(context)) return;
        // Clearing the user info and the stored id together makes the next
        // showCustomerServiceWindow call upload a fresh profile for whichever user is logged in
        // then.
        Unicorn.setUserInfo(null);
        SharedPreferenceUtil.putQiyuLoginUserId(context, null);
    }

    /**
     * 审查是否有七鱼推送的消息过来
     *
     * @param intent   消息信息
     * @param activity 主页面
     */
    public void onNewIntent(Intent intent, Activity activity) {
        if (!isShowCS(activity)) return;
        // Updating the activity's intent first keeps getIntent in step with the newest intent.
        activity.setIntent(intent);
        // Only intents that carry the chat notification extra open the chat. Afterwards the intent
        // is swapped for an empty one, so a later getIntent no longer sees the extra and cannot
        // reopen the chat.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            openQiyu(activity);
            activity.setIntent(new Intent());
        }
    }

    //是否显示SDK客服功能
    private boolean isShowCS(Context context) {
        String mrShowCustomerService = MetadataHelper.getMrShowCustomerService(context);
        // The comparison is case-sensitive, so "true", "TRUE" or a missing value all turn the
        // feature off.
        return !TextUtils.isEmpty(mrShowCustomerService)
                && mrShowCustomerService.equals("True");
    }

    //打开客服界面
    private void openQiyu(Context context) {
        Unicorn.openServiceActivity(context,
                "客服", // 聊天窗口的标题
                new ConsultSource("", "来源页面标题", "custom information string"));
    }

    // 第一次打开客服界面
    private void firstOpenQiyu(final Context context, String payTotal) {
        //商户设置相关的参数
        final YSFUserInfo userInfo = new YSFUserInfo();
        // This account id is the value stored as the Qiyu login id once the upload succeeds.
        userInfo.userId = SharedPreferenceUtil.getUserId(context);
        //Start 设置基础信息
        String data = "[\n" +
                "{\"key\":\"real_name\", \"value\":\"\", \"hidden\":true},\n" +
                "{\"key\":\"mobile_phone\", \"hidden\":true},\n" +
                "{\"key\":\"email\", \"value\":\"\", \"hidden\":true},\n" +
                "{\"key\":\"avatar\", \"value\": \"https://qiyukf.com/def_avatar.png\"},\n" +
                "{\"index\":0, \"key\":\"account\", \"label\":\"账号\", \"value\":%s},\n" +
                "{\"index\":1, \"key\":\"gamename\", \"label\":\"游戏名\", \"value\":%s},\n" +
                "{\"index\":2, \"key\":\"serverid\", \"label\":\"服务器ID\", \"value\":%s},\n" +
                "{\"index\":3, \"key\":\"rolename\", \"label\":\"角色名\", \"value\":%s},\n" +
                "{\"index\":4, \"key\":\"totalpay\", \"label\":\"充值总额\", \"value\":%s}" +
                "]";

        String account = "";
        // An empty stored username is replaced with the guest label, so the account field is never
        // blank.
        if (SharedPreferenceUtil.getUsername(context).equals("")) {
            account = "游客";
        } else account = SharedPreferenceUtil.getUsername(context);

        String appName = ResourceUtil.getStringByName(context, "app_name");
        String serverId = "";
        String roleName = "";

        // With no cached role, server id and role name stay empty and are sent as empty JSON
        // strings.
        MrRoleEntity roleEntity = DataCacheHandler.getRoleEntity();
        if (roleEntity != null) {
            serverId = roleEntity.getServerId();
            roleName = roleEntity.getRoleName();
        }

        Formatter formatter = new Formatter();
        // Quoting escapes special characters. For example, an account ab"c is written as "ab\"c",
        // so a quote inside a name cannot break the JSON array.
        formatter.format(data, JSONObject.quote(account), JSONObject.quote(appName), JSONObject.quote(serverId),
                JSONObject.quote(roleName), JSONObject.quote(payTotal));
        userInfo.data = formatter.toString();//data是一个json
        //End 设置基础信息

        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The chat opens and the id is stored only on success. onFailed and onException do
                // nothing, so the id stays empty and the next call runs the first-time path again.
                openQiyu(context);
                SharedPreferenceUtil.putQiyuLoginUserId(context, userInfo.userId);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


}

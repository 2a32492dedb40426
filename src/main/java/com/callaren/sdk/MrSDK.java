/*
 * Entry point an app calls for account, payment and role reporting. init caches the init entity,
 * sets logging and crash catching, starts activation and the pay-order handler, then runs an init
 * model that reports to the caller's callback. loginWithUI tries a stored token first and falls
 * back to a login dialog. A successful login caches the uid, shows the floating window and queries
 * real-name status. Role methods send role data, cache the entity and show the floating window.
 * State shared between calls lives in the static DataCacheHandler.
 */
package com.callaren.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.dialog.MrBindDialog;
import com.callaren.sdk.dialog.MrLoginDialog;
import com.callaren.sdk.dialog.MrPayWebViewDialog;
import com.callaren.sdk.dialog.MrRealNameDialog;
import com.callaren.sdk.dialog.MrSwitchByPhoneDialog;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.MrInitEntity;
import com.callaren.sdk.entity.MrPayEntity;
import com.callaren.sdk.entity.MrRoleEntity;
import com.callaren.sdk.entity.request.RequestInitData;
import com.callaren.sdk.entity.request.RoleRequest;
import com.callaren.sdk.entity.response.ResponseBindData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.entity.response.AccountInfoResponse;
import com.callaren.sdk.handler.CrashCatchHandler;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.handler.ActivateHelper;
import com.callaren.sdk.handler.GuestLoginHandler;
import com.callaren.sdk.handler.PayOrderHandler;
import com.callaren.sdk.handler.QueryUserInfoHandler;
import com.callaren.sdk.handler.TokenLoginHandler;
import com.callaren.sdk.model.init.MrInitModel;
import com.callaren.sdk.model.e.NoopViewModel;
import com.callaren.sdk.present.config.CallbackPresent;
import com.callaren.sdk.present.realname.RealNameAuthPresent;
import com.callaren.sdk.present.empty.NullPresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;
import com.callaren.sdk.windowmanager.FloatingWindowManager;

public class MrSDK {

    /**
     * Runs first in the public init, so the debug flag read from the context is set before the
     * entity's own debug setting is applied at a later step.
     */
    private void init(Context context) {
        MrLogger.initDebugFlag(context);
        MrLogger.d("MrSDK init() is called");
        ActivateHelper.activate(context);
        PayOrderHandler.getInstance(context).start();
    }

    public void init(Context context, MrInitEntity entity, MrCallback<Void> callback) {
        init(context);
        // The entity is cached before the init model runs, and it must not be null because isDebug
        // is called on it next.
        DataCacheHandler.setInitEntity(entity);
        MrLogger.setDebugEnabled(entity.isDebug());
        // The application context is passed, so the crash handler does not keep the caller's
        // activity.
        CrashCatchHandler.getInstance().init(context.getApplicationContext());

        CallbackPresent callbackPresent = new CallbackPresent(context, callback);
        RequestInitData requestInitData = new RequestInitData(context);

        MrInitModel mrInitModel = new MrInitModel(callbackPresent, requestInitData);
        mrInitModel.executeTask();
    }

    public void loginWithUI(final Activity activity, final MrCallback<ResponseLoginData> callback) {
        MrLogger.d("loginWithUI() is called in the thread = " + Thread.currentThread().getId());
        // A null or empty token picks the dialog path below; any other value goes to token login.
        String token = MrLoginTokenUtil.getToken(activity.getApplicationContext());
        // One callback serves both paths. On success it forwards to the caller, then shows the
        // floating window and starts the real-name status query.
        MrCallback loginCallback = new MrCallback<ResponseLoginData>() {
            @Override
            public void onSuccess(ResponseLoginData result) {
                // The uid is cached before the caller's onSuccess runs, so the caller can already
                // read it from the cache.
                DataCacheHandler.setUserid(result.getUid());
                callback.onSuccess(result);

                showFloatingWindow(activity);

                String username = SharedPreferenceUtil.getUsername(activity);
                String uid = result.getUid();
                RealNameAuthPresent present = new RealNameAuthPresent(activity);
                present.setDialog(new MrRealNameDialog(activity));
                present.requestRealNameAuth(RealNameAuthPresent.TASK_QUERY_STATUS, uid, username);
            }

            //token login failed: fall back to the login dialog
            @Override
            public void onFail(MrError errMsg) {
                // Passing this sends the dialog's result back to the same callback. A dialog
                // success follows the same success path, and any failure opens a new dialog, so
                // the caller's callback never receives onFail from this method.
                new MrLoginDialog(activity, this).show();
            }
        };
        if (TextUtils.isEmpty(token)) {
            new MrLoginDialog(activity, loginCallback).show();
        } else {
            TokenLoginHandler.doTokenLogin(activity, loginCallback);
        }
    }

    public void loginByGuest(final Activity activity, final MrCallback<ResponseLoginData> callback) {
        MrLogger.d("loginByGuest() is called in the thread = " + Thread.currentThread().getId());
        GuestLoginHandler.doGuestLogin(activity, callback);
    }

    public void bindPhone(Activity activity, MrCallback<ResponseBindData> callback) {
        MrLogger.d("bindPhone() is called in the thread = " + Thread.currentThread().getId());
        new MrBindDialog(activity, callback).show();
    }

    public void switchUidByPhone(final Activity activity, MrCallback<ResponseLoginData> callback) {
        MrLogger.d("switchUidByPhone() is called in the thread = " + Thread.currentThread().getId());
        new MrSwitchByPhoneDialog(activity, callback).show();
    }

    private void queryUidByTPUid(final Activity activity, String tpUid, String accessToken, MrCallback<AccountInfoResponse> callback) {
        MrLogger.d("queryUidByTPUid() is called in the thread = " + Thread.currentThread().getId());
        QueryUserInfoHandler.doQueryUserInfo(activity, tpUid, accessToken, callback);
    }

    public void logOut(Context context, MrCallback<Void> callback) {
        MrLogger.d("logOut() is called in the thread = " + Thread.currentThread().getId());
        // Only the stored token is cleared, and success is reported at once with null. The next
        // loginWithUI then finds no token and shows the dialog. The listener stored by
        // registerLogout is not called here.
        MrLoginTokenUtil.clearToken(context);
        callback.onSuccess(null);
    }

    public void registerLogout(Context context, MrCallback<Void> callback) {
        MrLogger.d("setLogoutListener() is called");
        // The callback is only stored in the cache. The context argument is not used.
        DataCacheHandler.setLogoutListener(callback);

    }

    public void pay(Activity activity, MrPayEntity mrPayEntity, MrCallback<Void> mrCallback) {
        MrLogger.d("pay() is called in the thread = " + Thread.currentThread().getId());
        // For an invalid entity no dialog opens and mrCallback gets PAY_ERROR.
        if (!mrPayEntity.isValid()) {
            MrLogger.error("mrPayEntity is not valid");
            mrCallback.onFail(new MrError(MrConstants.RESPONSE_FAIL_CODE.PAY_ERROR, "mrPayEntity is not valid"));
            return;
        }
        MrPayWebViewDialog dialog = new MrPayWebViewDialog(activity, mrPayEntity, mrCallback);
        dialog.show();
    }


    public void sendRoleCreateData(Activity activity, MrRoleEntity mrRoleEntity) {
        // The type is set on the caller's own entity object, so the entity cached two lines later
        // also carries "create".
        mrRoleEntity.setType("create");
        sendRoleInfoData(activity, mrRoleEntity);
        DataCacheHandler.setRoleEntity(mrRoleEntity);
        showFloatingWindow(activity);
    }

    public void sendRoleLoginData(Activity activity, MrRoleEntity mrRoleEntity) {
        // Same order as sendRoleCreateData, with the type set to "login".
        mrRoleEntity.setType("login");
        sendRoleInfoData(activity, mrRoleEntity);
        DataCacheHandler.setRoleEntity(mrRoleEntity);
        showFloatingWindow(activity);
    }

    public void showFloatingWindow(Activity activity) {
        MrLogger.d("MrSDK showFloatingWindow");
        // When the float flag is on, any existing window is finished before a small one is shown,
        // which keeps it to one window. The big view content is made visible whether or not the
        // flag is on.
        if (DataCacheHandler.isFloatOpen()) {
            FloatingWindowManager.finish(activity);
            FloatingWindowManager.showSmallWindowOnUiThread(activity);
        }
        FloatingWindowManager.setBigViewContentVisible(true);
    }

    private void sendRoleInfoData(final Activity activity, final MrRoleEntity mrRoleEntity) {
        // The result goes to a NullPresent, so the caller gets no success or failure for the role
        // request.
        NullPresent nullPresent = new NullPresent();
        RoleRequest roleRequest = new RoleRequest(activity, mrRoleEntity);
        NoopViewModel model = new NoopViewModel(nullPresent, roleRequest);
        model.executeTask();
    }

}

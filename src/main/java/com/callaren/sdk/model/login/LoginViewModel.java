/*
 * Completes a login from the server's reply. handleResponse parses a ResponseLoginData and
 * requires the RESPONSE_SUCCESS code and a valid signature. It then stores the account in
 * SharedPreferences and the token through MrLoginTokenUtil, and only after that hands the response
 * to the presenter. Failures reach the presenter as an MrError. LoginLoadingViewModel reuses
 * handleResponse and replaces the two callbacks.
 */
package com.callaren.sdk.model.login;

import android.content.Context;
import android.text.TextUtils;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.MrLogger;
import com.callaren.sdk.utils.MrLoginTokenUtil;
import com.callaren.sdk.utils.SharedPreferenceUtil;

public class LoginViewModel extends MrViewModel {

    /**
     * Used for every storage write, so it must outlive the request; LoginLoadingViewModel passes
     * the application context.
     */
    protected Context context;

    public LoginViewModel(Context context, MrBasePresent mR2Present, RequestData requestData) {
        super(mR2Present, requestData);
        this.context = context;
    }

    @Override
    public void onOpSuccess(ResponseData responseData) {
        mR2Present.onModelSuccess(responseData);
    }

    @Override
    public void onOpFail(MrError error) {
        mR2Present.onModelFail(error);
    }

    @Override
    protected void handleResponse(String raw) {
        // A null or empty reply fails as NULL_ERROR, and nothing is stored.
        if (TextUtils.isEmpty(raw)) {
            onOpFail(MrConstants.NULL_ERROR);
            return;
        }

        final ResponseLoginData response = new ResponseLoginData(raw);
        final int code = response.getCode();
        if (MrConstants.RESPONSE_SUCCESS == code) {
            // A success code with a bad signature fails as ILLEGAL_ERROR and leaves stored values
            // untouched.
            if (response.validateSign()) {
                MrLogger.d("login successfully");

                String uid = response.getUid();
                String username = response.getUsername();
                String loginToken = response.getLoginToken();
                String userType = response.getUserType();

                MrLogger.d("uid : " + uid);
                MrLogger.d("username : " + username);
                MrLogger.d("usertype : " + userType);
                // The account's uid, name and type are stored before the presenter is told,
                // whichever login this was. They are written unconditionally, unlike the token.
                SharedPreferenceUtil.putUserId(context, uid);
                SharedPreferenceUtil.putUsername(context, username);
                SharedPreferenceUtil.putUserType(context, userType);
                // An empty token skips the save, so a token stored earlier is kept.
                if (!TextUtils.isEmpty(loginToken)) {
                    MrLoginTokenUtil.saveToken(context, loginToken);
                }

                // Runs after the writes, so the presenter sees the new account already saved.
                onOpSuccess(response);
            } else {
                onOpFail(MrConstants.ILLEGAL_ERROR);
            }
        } else {
            // Other codes are reported with the server's message, and nothing is stored.
            MrError error = new MrError();
            error.setCode(code);
            error.setMsg(response.getMsg());
            onOpFail(error);
        }
    }
}

/*
 * Logs in with the saved login token. The token is read from MrLoginTokenUtil on each execute, not
 * at construction, so a token saved after the presenter is built is still used.
 */
package com.callaren.sdk.present.login;

import android.content.Context;

import com.callaren.sdk.entity.request.TokenLoginRequest;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.model.login.LoginViewModel;
import com.callaren.sdk.utils.MrLoginTokenUtil;

public class TokenLoginPresent extends LoadingPresent {

    public TokenLoginPresent(Context context) {
        super(context);
    }

    @Override
    protected MrViewModel createViewModel() {
        return new LoginViewModel(context, this, new TokenLoginRequest(context, MrLoginTokenUtil.getToken(context)));
    }

}

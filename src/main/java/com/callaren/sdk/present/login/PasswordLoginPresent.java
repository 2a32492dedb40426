/*
 * Account-and-password login: keeps the credentials given at construction and, on each execute,
 * wraps them in a GetUidRequest handled by a QueryUserInfoViewModel.
 */
package com.callaren.sdk.present.login;

import android.content.Context;

import com.callaren.sdk.entity.request.GetUidRequest;
import com.callaren.sdk.model.MrViewModel;
import com.callaren.sdk.model.login.QueryUserInfoViewModel;

public class PasswordLoginPresent extends LoadingPresent {

    private String username;
    private String password;

    public PasswordLoginPresent(Context context, String username, String password) {
        super(context);
        this.username = username;
        this.password = password;
    }

    @Override
    protected MrViewModel createViewModel() {
        // The same stored credentials are reused on every execute; trying different ones needs a
        // new presenter.
        return new QueryUserInfoViewModel(this, new GetUidRequest(context, username, password));
    }
}

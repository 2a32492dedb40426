/*
 * Runs a login request behind a loading dialog and reports to an MrCallback instead of a
 * presenter. Parsing, signature checks and storing the account all come from the inherited
 * LoginViewModel.handleResponse. Its calls to onOpSuccess and onOpFail land on the overrides here,
 * which close the dialog and then call back.
 */
package com.callaren.sdk.model.login;

import android.app.Activity;
import android.content.DialogInterface;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.ResponseLoginData;
import com.callaren.sdk.utils.ResourceUtil;
import com.callaren.sdk.widget.MrLoadingView;

public class LoginLoadingViewModel extends LoginViewModel {

    private MrCallback<ResponseLoginData> callback;
    private MrLoadingView loadingView;

    public LoginLoadingViewModel(Activity activity, RequestData requestData, final MrCallback<ResponseLoginData> callback) {
        // No presenter is passed because both callbacks are overridden. The application context is
        // kept for storage and resource lookup.
        super(activity.getApplicationContext(), null, requestData);
        this.callback = callback;

        // Relies on the context field that the super constructor has just set.
        int style = ResourceUtil.getStyleIdentifier(context, "loadingDialogStyle");
        loadingView = new MrLoadingView(activity, style);
        loadingView.setCancelable(false);
        loadingView.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A cancelled dialog stops the task and reports CANCEL_ERROR to the callback.
                cancelTask();

                if (null != LoginLoadingViewModel.this.callback) {
                    LoginLoadingViewModel.this.callback.onFail(MrConstants.CANCEL_ERROR);
                }
            }
        });
    }

    @Override
    public void executeTask() {
        // The dialog is shown before the request starts, so either result can dismiss it.
        loadingView.show();
        execute(mRequestData);
    }

    @Override
    public void onOpSuccess(ResponseData responseData) {
        loadingView.dismiss();

        if (null != callback) {
            // The cast holds because the inherited handler only reports success with a
            // ResponseLoginData.
            callback.onSuccess((ResponseLoginData) responseData);
        }
    }

    @Override
    public void onOpFail(MrError error) {
        loadingView.dismiss();

        if (null != callback) {
            callback.onFail(error);
        }
    }
}

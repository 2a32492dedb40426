/*
 * Turns a function-switch response into cached login configuration, then signals completion to an
 * MrCallback. It has no view, so only the two model callbacks do any work.
 */
package com.callaren.sdk.present.config;

import android.content.Context;

import com.callaren.sdk.callback.MrCallback;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.FunctionSwitchResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.handler.DataCacheHandler;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.view.MrBaseView;

public class CallbackPresent implements MrBasePresent {

    private MrCallback<Void> callback;
    private Context context;


    public CallbackPresent(Context context, MrCallback<Void> callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void detachView(MrBaseView view) {

    }

    @Override
    public void attachView(MrBaseView view) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void cancelTask(int requestCode) {

    }

    @Override
    public void onModelSuccess(ResponseData data) {
        // The response is cached before the callback runs, so code inside onSuccess can already
        // read the new configuration from DataCacheHandler.
        FunctionSwitchResponse response = (FunctionSwitchResponse) data;
        DataCacheHandler.setLoginConfig(response);
        callback.onSuccess(null);
    }

    @Override
    public void onModelFail(MrError error) {
        // The error itself is not passed on; the callback only learns that the request failed.
        callback.onFail(null);
    }
}

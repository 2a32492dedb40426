/*
 * Sends one activation request on a short-lived background thread and parses the reply as an
 * AckResponse. Only a success code has an effect: the activation flag is saved through
 * MrActivateFlagUtil. Nothing is reported back, so the interface callbacks are left empty and
 * cancelTask does nothing.
 */
package com.callaren.sdk.model.activate;

import android.content.Context;

import com.callaren.sdk.config.MrConstants;
import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.entity.response.AckResponse;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.model.MrBaseModel;
import com.callaren.sdk.utils.HttpRequestUtil;
import com.callaren.sdk.utils.MrActivateFlagUtil;
import com.callaren.sdk.utils.MrLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MrActivateModel implements MrBaseModel {

    private RequestData requestData;

    private Context context;

    public MrActivateModel(Context c, RequestData data){

        requestData = data;

        context = c;

    }

    @Override
    public void executeTask() {

        // Each call creates a new single-thread executor, so repeated calls run their requests
        // independently.
        ExecutorService exec = Executors.newSingleThreadExecutor();

        exec.execute(new Runnable() {
            @Override
            public void run() {
                String result = HttpRequestUtil.request(requestData);

                // Runs on the worker thread, so handleActivateResponse and the flag save happen
                // off the main thread.
                handleActivateResponse(result);

            }
        });
        // shutdown lets the queued task finish and then lets the thread end, so the executor is
        // not leaked.
        exec.shutdown();

    }

    private void handleActivateResponse(String s) {

        AckResponse response = new AckResponse(s);

        int code = response.getCode();

        // Any other code leaves the flag unset and is dropped silently, without a log or callback.
        if (MrConstants.RESPONSE_SUCCESS == code){

            MrLogger.d("Activate successfully");

            MrActivateFlagUtil.saveFlag(context);

        }

    }

    @Override
    public boolean cancelTask() {
        // Always false; once the runnable is submitted it cannot be stopped from here.
        return false;
    }

    @Override
    public void onOpSuccess(ResponseData data) {

    }

    @Override
    public void onOpFail(MrError error) {

    }
}

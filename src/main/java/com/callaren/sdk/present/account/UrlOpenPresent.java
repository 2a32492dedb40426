/*
 * Opens the URL that a model returns by firing an ACTION_VIEW intent on success. It keeps no view,
 * so the view methods do nothing and failures are ignored.
 */
package com.callaren.sdk.present.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.entity.response.UrlResponse;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.view.MrBaseView;

public class UrlOpenPresent implements MrBasePresent {

    private Context context;


    public UrlOpenPresent(Context context) {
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
        // The cast assumes the model always delivers a UrlResponse; any other ResponseData type
        // throws ClassCastException here.
        UrlResponse response = (UrlResponse) data;
        String url = response.getUrl();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // If no installed app can handle the resulting intent, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(intent);
    }

    @Override
    public void onModelFail(MrError error) {

    }
}

/*
 * Runs one RequestData through HttpRequestUtil on an AsyncTask worker thread, then hands the raw
 * reply string to the subclass's handleResponse on the main thread. Subclasses decide how that
 * string becomes a success or a failure.
 */
package com.callaren.sdk.model;

import android.os.AsyncTask;

import com.callaren.sdk.entity.request.RequestData;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.utils.HttpRequestUtil;

public abstract class MrViewModel extends AsyncTask<RequestData,Void,String> implements MrBaseModel{

    protected MrBasePresent mR2Present;

    protected RequestData mRequestData;

    public MrViewModel(MrBasePresent p, RequestData data){

        mR2Present = p;

        mRequestData = data;

    }

    @Override
    public void executeTask() {

        // AsyncTask lets execute run only once per instance, so each request needs a new model
        // object.
        this.execute(mRequestData);

    }

    @Override
    public boolean cancelTask(){

        // Once cancelled, AsyncTask skips onPostExecute, so handleResponse is never called and no
        // outcome is reported.
        return this.cancel(true);

    }

    protected abstract void handleResponse(String result);

    @Override
    protected String doInBackground(RequestData... requestDatas) {

        // Only the first element is read; executeTask always passes exactly one RequestData.
        return HttpRequestUtil.request(requestDatas[0]);

    }

    @Override
    protected void onPostExecute(String s){

        super.onPostExecute(s);

        handleResponse(s);

    }

}

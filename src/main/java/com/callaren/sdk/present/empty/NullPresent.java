/*
 * A do-nothing presenter. Every callback has an empty body, so a caller that needs an
 * MrBasePresent can pass it without any view or model work happening.
 */
package com.callaren.sdk.present.empty;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.present.MrBasePresent;
import com.callaren.sdk.view.MrBaseView;

/**
 * 不做任何处理的空Present
 */
public class NullPresent implements MrBasePresent {

    @Override
    public void detachView(MrBaseView view) {

    }

    @Override
    public void attachView(MrBaseView view) {

    }

    @Override
    public boolean isViewAttached() {
        // Reports that no view is attached, because attachView stores nothing.
        return false;
    }

    @Override
    public void cancelTask(int taskType) {

    }

    @Override
    public void onModelSuccess(ResponseData t) {

    }

    @Override
    public void onModelFail(MrError error) {

    }
}

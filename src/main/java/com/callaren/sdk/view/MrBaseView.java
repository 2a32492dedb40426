package com.callaren.sdk.view;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;

/**
 * What a presenter drives: the loading state, then the result of a task.
 */
public interface MrBaseView {

    void showLoading();

    void dismissLoading();

    void onPresentError(int task, MrError e);

    void onPresentSuccess(int task, ResponseData data);

}

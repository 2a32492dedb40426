/*
 * Contract for presenters: a view attaches and detaches, a model reports back through
 * onModelSuccess or onModelFail, and tasks may be cancelled by request code.
 */
package com.callaren.sdk.present;

import com.callaren.sdk.entity.MrError;
import com.callaren.sdk.entity.response.ResponseData;
import com.callaren.sdk.view.MrBaseView;

public interface MrBasePresent {

    void detachView(MrBaseView view);

    void attachView(MrBaseView view);

    boolean isViewAttached();

    void cancelTask(int requestCode);

    void onModelSuccess(ResponseData data);

    void onModelFail(MrError error);

}

/*
 * Result callback: onSuccess receives typed data, onFail an MrError.
 */
package com.callaren.sdk.callback;

import com.callaren.sdk.entity.MrError;

public interface MrCallback<T> {

    void onSuccess(T data);

    void onFail(MrError failMsg);

}

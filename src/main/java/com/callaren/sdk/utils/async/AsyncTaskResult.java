/*
 * Receives a background task's result; CustomAsyncTask calls it on the main thread.
 */
package com.callaren.sdk.utils.async;

public interface AsyncTaskResult<R> {
    void onPostExecute(R result);
}

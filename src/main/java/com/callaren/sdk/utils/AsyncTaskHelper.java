/*
 * Runs a background step that does nothing and returns null through AsyncTaskExecutor, and
 * forwards whatever result arrives to cb, so cb is called later rather than inline.
 */
package com.callaren.sdk.utils;

import com.callaren.sdk.utils.async.AsyncTaskResult;
import com.callaren.sdk.utils.async.AsyncTaskRun;

public class AsyncTaskHelper {
    public static void runWithCallback(final AsyncTaskResult<Object> cb) {
        AsyncTaskExecutor.execute(new AsyncTaskRun<Object, Object>() {

            @Override
            public Object doInBackground(Object[] args) {
                return null;
            }
        }, new AsyncTaskResult<Object>() {

            @Override
            public void onPostExecute(Object result) {
                cb.onPostExecute(result);
            }
        });
    }
}

/*
 * Each call wraps the work and result callbacks in a new CustomAsyncTask and calls execute on it
 * with the given params.
 */
package com.callaren.sdk.utils;

import com.callaren.sdk.utils.async.AsyncTaskResult;
import com.callaren.sdk.utils.async.AsyncTaskRun;
import com.callaren.sdk.utils.async.CustomAsyncTask;

public class AsyncTaskExecutor {

    public static <P, R> void execute(AsyncTaskRun<P, R> taskRun, AsyncTaskResult<R> result, P... params) {
        (new CustomAsyncTask<P, R>(taskRun, result)).execute(params);
    }

}

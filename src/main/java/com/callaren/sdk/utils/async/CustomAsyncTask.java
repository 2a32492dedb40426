package com.callaren.sdk.utils.async;

import android.os.AsyncTask;

/**
 * An AsyncTask that runs an AsyncTaskRun in the background and hands its result to an
 * AsyncTaskResult on the main thread.
 */
public class CustomAsyncTask<P, R> extends AsyncTask<P, Void, R> {

    private AsyncTaskRun<P, R> mTaskRun;
    private AsyncTaskResult<R> mResult;

    public CustomAsyncTask(AsyncTaskRun<P, R> taskRun, AsyncTaskResult<R> result) {
        mTaskRun = taskRun;
        mResult = result;
    }

    @Override
    protected R doInBackground(P... params) {
        return mTaskRun.doInBackground(params);
    }

    @Override
    protected void onPostExecute(R result) {
        if (mResult != null) {
            mResult.onPostExecute(result);
        }
    }
}

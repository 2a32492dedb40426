/*
 * Does the work CustomAsyncTask runs off the main thread and returns the result it hands on.
 */
package com.callaren.sdk.utils.async;

public interface AsyncTaskRun<P, R> {
    R doInBackground(P... params);
}

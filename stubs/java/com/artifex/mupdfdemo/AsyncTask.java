// Stand-in for the MuPDF viewer library (native renderer, not served here): only what the app calls.
// MuPDF's own AsyncTask copy: background work on the given executor, result posted to the main thread.
package com.artifex.mupdfdemo;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public abstract class AsyncTask<Params, Progress, Result> {
    private volatile boolean cancelled;
    private volatile Thread worker;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() { }

    protected void onPostExecute(Result result) { }

    protected void onCancelled() { }

    public final boolean isCancelled() { return cancelled; }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        Thread t = worker;
        if (mayInterruptIfRunning && t != null) {
            t.interrupt();
        }
        return true;
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, final Params... params) {
        onPreExecute();
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            public void run() {
                worker = Thread.currentThread();
                final Result result = doInBackground(params);
                worker = null;
                main.post(new Runnable() {
                    public void run() {
                        if (cancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        return this;
    }
}

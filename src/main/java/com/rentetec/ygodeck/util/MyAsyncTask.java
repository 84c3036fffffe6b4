/*
 * AsyncTask base with no parameters and no progress values that shows a progress view before the
 * work starts and hides it once a result is delivered. The view is held weakly, so a closed screen
 * can be collected while the task still runs.
 */
package com.rentetec.ygodeck.util;

import android.os.AsyncTask;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class MyAsyncTask<Result> extends AsyncTask<Void, Void, Result> {

	WeakReference<View> progressBar;

	public MyAsyncTask() {
        super();
    }

	public MyAsyncTask(View progressBar) {
        super();
		this.progressBar = new WeakReference<>(progressBar);
	}

    @Override
    protected void onPreExecute() {
        showProgress(true);
    }

    @Override
    protected void onPostExecute(Result result) {
        showProgress(false);
    }

    private void showProgress(boolean show) {
        // With the no-argument constructor progressBar is null; the resulting exception is
        // swallowed, so no view is touched.
        try {
            if (progressBar.get() != null) {
                progressBar.get().setVisibility(show ? View.VISIBLE : View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
}

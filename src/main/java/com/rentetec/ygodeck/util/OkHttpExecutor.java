/*
 * Runs one OkHttp call on AsyncTask's thread pool and reports the outcome on the main thread
 * through overridable hooks. doInBackground either streams a successful body into fileBody,
 * publishing progress for each chunk, or reads the body fully into stringBody. It keeps the
 * response and any exception in fields for onPostExecute, which then calls onSuccess with the file
 * or the string, or calls onFailure. All instances share one static OkHttpClient.
 */
package com.rentetec.ygodeck.util;

import android.os.AsyncTask;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

public class OkHttpExecutor extends AsyncTask<Call, Integer, Boolean> {

    public static OkHttpClient client = new OkHttpClient();

    public static void execute(Request request, OkHttpExecutor executor) {
        // Each executor can run only once, since AsyncTask rejects a second execute on the same
        // instance.
        executor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, client.newCall(request));
    }

    Response response;
    Exception exception;

    File fileBody;
    String stringBody;
    int length, downloaded;

    public OkHttpExecutor() {
    }

    public OkHttpExecutor(File fileBody) {
        this.fileBody = fileBody;
    }

    /**
     * onResponse runs on the background thread before the body is read; the other hooks run on the
     * main thread.
     */
    protected void onResponse(Response response) {}
    protected void onProgress(int length, int downloaded, int progress){}
    protected void onSuccess(Response response, File file) throws Exception{}
    protected void onSuccess(Response response, String body) throws Exception{}
    protected void onFailure(Response response, String body, Exception e){}

    @Override
    protected Boolean doInBackground(Call... params) {
        Sink sink = null;
        boolean result = false;
        try {
            response = params[0].execute();
            ResponseBody responseBody = response.body();
            onResponse(response);
            // Only a successful response is written to the file; an error response falls through
            // to the string branch, so onFailure can see the error body.
            if (response.isSuccessful() && fileBody != null) {
                BufferedSource source = responseBody.source();
                sink = Okio.buffer(Okio.sink(fileBody));
                Buffer buffer = new Buffer();
                // contentLength is -1 when the server sends no length, so length can be -1 here.
                length = (int) responseBody.contentLength();
                downloaded = 0;
                while (!source.exhausted()) {
                    // Reads at most 2048 bytes per pass. Each count is published, so onProgress
                    // receives the chunk size as progress while downloaded holds the running
                    // total.
                    final int count = (int) source.read(buffer, 2048);
                    sink.write(buffer, count);
                    downloaded += count;
                    publishProgress(count);
                }
                sink.close();
            } else {
                stringBody = responseBody.string();
            }
            result = response.isSuccessful();
        } catch (Exception e) {
            result = false;
            exception = e;
        } finally {
            // Both closes share one try, so an exception from the first skips the second and is
            // ignored; in the string path sink is null.
            try {
                response.close();
                sink.close();
            } catch (Exception ignored){}
        }
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        onProgress(length, downloaded, values[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            try {
                if (fileBody != null) {
                    onSuccess(response, fileBody);
                } else {
                    onSuccess(response, stringBody);
                }
            } catch (Exception e) {
                // An exception thrown by an onSuccess hook is routed to onFailure with the same
                // response.
                onFailure(response, stringBody, e);
            }
        } else {
            onFailure(response, stringBody, exception);
        }
    }

}

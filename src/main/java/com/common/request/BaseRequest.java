package com.common.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.common.http.HttpRequest;

/**
 * A request to the app's server: subclasses say what to send (buildRequest) and how to read the
 * answer (buildParser). execute runs it on a worker thread and hands the Response to the callback
 * on the main thread; after cancel the callback is not called.
 */
public abstract class BaseRequest {

    private volatile boolean cancelled;
    private volatile HttpRequest httpRequest;

    protected abstract HttpRequest buildRequest();

    protected abstract ResponseParser buildParser();

    public void execute(final ResponseCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                final Response response = perform();
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (!cancelled && callback != null) {
                            callback.onResponse(response);
                        }
                    }
                });
            }
        }, getClass().getSimpleName()).start();
    }

    /**
     * Any error on the way (no connection, an HTTP error status, a body the parser rejects) gives a
     * failed response.
     */
    private Response perform() {
        try {
            HttpRequest request = buildRequest();
            httpRequest = request;
            if (cancelled) {
                return new Response(false, null);
            }
            String body = request.execute();
            return new Response(true, buildParser().parse(body));
        } catch (Exception e) {
            Log.w(getClass().getSimpleName(), "request failed: " + e);
            return new Response(false, null);
        }
    }

    public void cancel() {
        cancelled = true;
        HttpRequest request = httpRequest;
        if (request != null) {
            request.cancel();
        }
    }
}

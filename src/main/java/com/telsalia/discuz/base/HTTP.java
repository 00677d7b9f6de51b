/*
 * Wraps one OkHttpClient with a 5-second connect timeout and the CookieStore jar, and runs
 * requests asynchronously. Each outcome goes to an OnCallBack on the main thread. The constructor
 * fills static fields that the static onRequest reads, so initHttp must run before any request;
 * MyApplication does this in onCreate. A status of exactly 200 goes to onSuccess with the body
 * text; any other status and any network failure go to onError.
 */
package com.telsalia.discuz.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient
 */
public class HTTP {
    private static OkHttpClient mClient;
    private static volatile HTTP instance;
    private static Handler mHandler;

    /**
     * Writes the static client and handler, so building a second instance replaces what onRequest
     * uses.
     */
    public HTTP(Context mContext) {
        mClient = new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                .cookieJar(CookieStore.getInstance(mContext)).build();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static HTTP initHttp(Context mContext) {
        if (instance == null) {
            synchronized (HTTP.class) {
                instance = new HTTP(mContext);
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    public static void onRequest(Request request, final OnCallBack onCallBack) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("tag", "run: onFailure");
                        onCallBack.onError(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                if (response.code() == 200) {
                    // The body is read here on OkHttp's worker thread, since string() blocks; only
                    // the finished text crosses to the main thread.
                    final String json = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onCallBack.onSuccess(call, json);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // An IOException thrown by onSuccess is sent to onError with the
                                // same call.
                                onCallBack.onError(call, e);
                            }
                        }
                    });
                } else {
                    response.close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("tag", "run: code() != 200");
                            // The exception is null here, so onError implementations must handle a
                            // null e; a 404 or even a 204 reaches this branch.
                            onCallBack.onError(call, null);
                        }
                    });
                }
            }
        });
    }

    public static abstract class OnCallBack {
        public abstract void onError(Call call, IOException e);
        public abstract void onSuccess(Call call, String json) throws IOException;
    }
}

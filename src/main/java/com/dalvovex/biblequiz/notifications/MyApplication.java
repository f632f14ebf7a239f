package com.dalvovex.biblequiz.notifications;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;

/**
 * Application subclass that enables multidex at startup, keeps the application context and itself
 * in static fields, and initialises OneSignal with a fixed app id. It also owns one Volley
 * RequestQueue, created on first use, where other code queues requests under a tag and can later
 * cancel them by that tag.
 */
public class MyApplication extends Application {

    public static final String TAG = MyApplication.class
            .getSimpleName();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded before any startup code needs them.
        MultiDex.install(this);
    }

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    private RequestQueue mRequestQueue;
    private static MyApplication mInstance;
    private static Context context;
    @Override
    public void onCreate() {
        super.onCreate();

        // getContext and getInstance return null until this onCreate has run.
        context = getApplicationContext();

        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        mInstance = this;
    }

    public static Context getContext() {
        return context;
    }
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is created lazily, so it exists only after the first call to getRequestQueue
        // or addToRequestQueue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If nothing was ever queued, the queue is still null, and this method does nothing rather
        // than creating a queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}

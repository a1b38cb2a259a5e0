package com.dalrenex.maheshwarivivaaha.helpers.volley;

import android.text.TextUtils;

import b.o.b_2;

import c.c.a.a.a_2;

import com.android.volley.c_2;
import com.android.volley.i;
import com.android.volley.j;
import com.android.volley.o.k;
import com.android.volley.o.n;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AppController extends b_2 {
    public static final String TAG = AppController.class
            .getSimpleName();
    /**
     * Both addToRequestQueue overloads use this value, so changing it affects every queued
     * request.
     */
    private final int TIME_OUT = 20000;
    private j mRequestQueue;
    private k mImageLoader;

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        a_2.a(this);
        FirebaseAnalytics.getInstance(this);
        com.crashlytics.android.a_2.t();

        // mInstance is set only here, so getInstance returns null until onCreate has run.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Created lazily on first use from the application context rather than any activity.
     */
    public j getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = n.a(getApplicationContext());
        }

        return mRequestQueue;
    }

    public k getImageLoader() {
        // Called for its side effect, so the loader is never built on a null queue.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new k(this.mRequestQueue, new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    /**
     * A null or empty tag falls back to TAG. That is the same tag cancelPendingRequests uses when
     * given null.
     */
    public <T> void addToRequestQueue(i<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        req.setRetryPolicy(new c_2(TIME_OUT, 1,
                (float) 1.0));
        getRequestQueue().a(req);
    }

    public <T> void addToRequestQueue(i<T> req) {
        req.setTag(TAG);
        req.setRetryPolicy(new c_2(TIME_OUT, 1,
                (float) 1.0));
        getRequestQueue().a(req);
    }

    /**
     * Does nothing if no request was ever queued. A null tag is replaced by TAG.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            if (tag == null)
                mRequestQueue.a(TAG);
            else
                mRequestQueue.a(tag);
        }
    }
}

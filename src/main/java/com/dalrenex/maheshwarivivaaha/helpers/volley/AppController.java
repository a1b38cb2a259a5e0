/*
 * Application class that registers the photo library and starts Firebase Analytics and Crashlytics
 * at launch. It stores itself in a static field so other code can reach it through getInstance. It
 * creates one Volley request queue when first needed, plus one image loader built on that queue.
 * Every request added through it gets a 20-second timeout and Volley's default retry count and
 * backoff. Tags group requests so that cancelPendingRequests can drop them, and a null tag cancels
 * those carrying the class-name default.
 */
package com.dalrenex.maheshwarivivaaha.helpers.volley;

import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AppController extends MultiDexApplication {
    public static final String TAG = AppController.class
            .getSimpleName();
    /**
     * In milliseconds: 20000 ms is the 20 s first-try timeout; the backoff multiplier lengthens it
     * on each retry.
     */
    private final int TIME_OUT = 20000;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        RxPaparazzo.register(this);
        FirebaseAnalytics.getInstance(this);
        Crashlytics.getInstance();

        // getInstance returns null until this line has run.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        // Called first so mRequestQueue is filled in before the loader reads the field directly.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue, new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        req.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        req.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request was ever queued the queue was never built, and this check avoids building
        // it just to cancel nothing.
        if (mRequestQueue != null) {
            if (tag == null)
                mRequestQueue.cancelAll(TAG);
            else
                mRequestQueue.cancelAll(tag);
        }
    }
}

/*
 * Logs one "select_content" analytics event with the caller's id and name as the item, and the
 * content type always set to "text".
 */
package com.dalrenex.maheshwarivivaaha.helpers.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {

    public void logEvent(Context context, String name, String id) {
        Bundle params = new Bundle();
        params.putString("item_id", id);
        params.putString("item_name", name);
        params.putString("content_type", "text");
        FirebaseAnalytics.getInstance(context).logEvent("select_content", params);
    }

}

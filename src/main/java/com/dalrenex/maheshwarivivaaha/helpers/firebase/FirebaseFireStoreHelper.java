package com.dalrenex.maheshwarivivaaha.helpers.firebase;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.c_2;
import com.google.android.gms.tasks.d_2;
import com.google.android.gms.tasks.g_2;
import com.google.firebase.firestore.e_2;
import com.google.firebase.firestore.j;
import com.google.firebase.firestore.v;
import com.google.firebase.firestore.w;
import com.dalrenex.maheshwarivivaaha.MainActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class FirebaseFireStoreHelper {


    /**
     * Returns an empty string at once. The outcome is reported only through the listeners below,
     * and a failure shows only a toast.
     */
    public String insert(final Context context, HashMap<String, Object> objectHashMap) {
        g_2<e_2> element = j.f().a("App - com.example.weddingapp").a(objectHashMap);
        element.a(new com.google.android.gms.tasks.e_2<e_2>() {
            @Override
            public void onSuccess(e_2 character) {
            }
        });
        element.a(new d_2() {
            @Override
            public void onFailure(Exception exception) {
                Toast.makeText(context, "Network issue - Please Retry", Toast.LENGTH_SHORT).show();
            }
        });
        return "";

    }

    /**
     * Closes the task stack when the entry matching com.example.weddingapp (trimmed, case ignored)
     * has status false.
     */
    public void read(final Context context) {
        j db = j.f();
        db.a("Applications").a().a(new c_2<w>() {
            @Override
            public void onComplete(g_2<w> task) {
                // An unsuccessful fetch does nothing, and the app keeps running.
                if (task.e()) {
                    JSONObject data;
                    try {
                        for (v document : task.b()) {
                            if (document.b().trim().equalsIgnoreCase("com.example.weddingapp")) {
                                data = new JSONObject(document.a());
                                boolean state = data.getBoolean("status");
                                if (!state) {
                                    ((MainActivity) context).finishAffinity();
                                    return;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

}

/*
 * Writes a field map as a new document in one Firestore collection, and separately reads a remote
 * status flag that can close the app. insert starts the write and returns at once, so a failure
 * shows up only as a short toast. read fetches every document in "Applications". If the document
 * whose trimmed id matches ignoring case has status false, it finishes every activity in the task.
 * read casts its context to MainActivity, so it must be given that activity.
 */
package com.dalrenex.maheshwarivivaaha.helpers.firebase;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.dalrenex.maheshwarivivaaha.MainActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class FirebaseFireStoreHelper {


    /**
     * Returns the empty string before the write has finished; the id of the new document, which
     * Firestore assigns, is never passed back.
     */
    public String insert(final Context context, HashMap<String, Object> objectHashMap) {
        Task<DocumentReference> task = FirebaseFirestore.getInstance().collection("App - com.example.weddingapp").add(objectHashMap);
        task.addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
            @Override
            public void onSuccess(DocumentReference documentReference) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Toast.makeText(context, "Network issue - Please Retry", Toast.LENGTH_SHORT).show();
            }
        });
        return "";

    }

    public void read(final Context context) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The listener runs later, after the fetch completes, so read itself returns before any
        // check is made.
        db.collection("Applications").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    JSONObject data;
                    try {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            if (document.getId().trim().equalsIgnoreCase("com.example.weddingapp")) {
                                data = new JSONObject(document.getData());
                                // getBoolean throws when "status" is missing or not a boolean. The
                                // catch below only prints that error, as it does for a failed
                                // MainActivity cast, so in those cases the app keeps running.
                                boolean state = data.getBoolean("status");
                                if (!state) {
                                    ((MainActivity) context).finishAffinity();
                                    // Stops scanning the remaining documents once the app has been
                                    // closed.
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

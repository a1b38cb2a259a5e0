// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore, not served by the registry):
// a process-wide, in-memory document store with only the members the app calls.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, CollectionReference> collections = new HashMap<>();

    private FirebaseFirestore() {
    }

    /** The one process-wide instance. */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** The collection with the given name; the same name always gives the same collection and its documents. */
    public synchronized CollectionReference collection(String name) {
        CollectionReference collection = collections.get(name);
        if (collection == null) {
            collection = new CollectionReference();
            collections.put(name, collection);
        }
        return collection;
    }
}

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

    /**
     * The collection at the given path; the same path always gives the same collection and its documents.
     * A collection path has an odd number of segments ("users", or "users/u1/photos").
     */
    public synchronized CollectionReference collection(String collectionPath) {
        String path = normalize(collectionPath);
        if (path.split("/").length % 2 == 0) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an"
                    + " odd number of segments, but " + path + " has " + path.split("/").length);
        }
        CollectionReference collection = collections.get(path);
        if (collection == null) {
            collection = new CollectionReference(this, path);
            collections.put(path, collection);
        }
        return collection;
    }

    static String normalize(String path) {
        if (path == null) {
            throw new NullPointerException("Provided path must not be null.");
        }
        String trimmed = path;
        while (trimmed.startsWith("/")) trimmed = trimmed.substring(1);
        while (trimmed.endsWith("/")) trimmed = trimmed.substring(0, trimmed.length() - 1);
        if (trimmed.isEmpty() || trimmed.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not be empty and must not"
                    + " contain //");
        }
        return trimmed;
    }
}

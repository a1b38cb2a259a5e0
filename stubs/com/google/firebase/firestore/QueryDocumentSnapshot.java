// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (Cloud Firestore, not served by the
// registry): one document of a collection read, as it was when read.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    /** The document's id within its collection. */
    public String getId() {
        return id;
    }

    /** The document's fields as they were when read. */
    public Map<String, Object> getData() {
        return data;
    }
}

// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore, not served by the registry):
// a document of the in-memory store, by id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final CollectionReference parent;
    private final String id;

    DocumentReference(CollectionReference parent, String id) {
        this.parent = parent;
        this.id = id;
    }

    /** The document's id within its collection. */
    public String getId() {
        return id;
    }

    /** Writes the document, replacing whatever it held; the task succeeds once stored. */
    public Task<Void> set(Map<String, Object> data) {
        parent.put(id, data);
        return Tasks.forResult(null);
    }
}

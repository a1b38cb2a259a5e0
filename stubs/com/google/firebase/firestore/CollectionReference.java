// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore, not served by the registry):
// a collection of the in-memory store; its tasks are real play-services Tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class CollectionReference {

    /** Documents by id, kept in id order as Firestore returns them. */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();

    /** Stores a new document with a generated id; the task succeeds with a reference to it. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        DocumentReference document = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        document.set(data);
        return Tasks.forResult(document);
    }

    /** Reads every document of the collection as it is now; the task succeeds with the snapshot. */
    public synchronized Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> snapshots = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            snapshots.add(new QueryDocumentSnapshot(entry.getKey(), new HashMap<>(entry.getValue())));
        }
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }

    /** The document with the given id in this collection (it need not exist yet). */
    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }

    synchronized void put(String id, Map<String, Object> data) {
        documents.put(id, new HashMap<>(data));
    }
}

// Stand-in for com.google.firebase.firestore.CollectionReference (Cloud Firestore, not served by the registry):
// a collection of the in-memory store; its tasks are real play-services Tasks.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CollectionReference {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int ID_LENGTH = 20;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final FirebaseFirestore firestore;
    private final String path;
    /** Documents by id, kept in id order as Firestore returns them. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Stores a new document with a generated id; the task succeeds with a reference to it. */
    public Task<DocumentReference> add(Map<String, Object> data) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Map<String, Object> copy = copyMap(data);
        String id;
        synchronized (firestore) {
            do {
                id = newId();
            } while (documents.containsKey(id));
            documents.put(id, copy);
        }
        return Tasks.forResult(new DocumentReference(this, id));
    }

    /** Reads every document of the collection as it is now; the task succeeds with the snapshot. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> snapshots = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
                snapshots.add(new QueryDocumentSnapshot(entry.getKey(), copyMap(entry.getValue())));
            }
        }
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }

    /** The document with the given id in this collection (it need not exist yet). */
    public DocumentReference document(String documentPath) {
        String id = FirebaseFirestore.normalize(documentPath);
        if (id.contains("/")) {
            throw new IllegalArgumentException("Only a document id of this collection is supported here: " + documentPath);
        }
        return new DocumentReference(this, id);
    }

    void put(String id, Map<String, Object> data) {
        Map<String, Object> copy = copyMap(data);
        synchronized (firestore) {
            documents.put(id, copy);
        }
    }

    String getPath() {
        return path;
    }

    private static String newId() {
        StringBuilder sb = new StringBuilder(ID_LENGTH);
        for (int i = 0; i < ID_LENGTH; i++) {
            sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return sb.toString();
    }

    /** Deep copy of maps and lists, so a stored document does not change with the caller's objects. */
    static Map<String, Object> copyMap(Map<?, ?> source) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : source.entrySet()) {
            if (!(entry.getKey() instanceof String)) {
                throw new IllegalArgumentException("Invalid data. Map keys must be strings: " + entry.getKey());
            }
            copy.put((String) entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            return copyMap((Map<?, ?>) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copyValue(item));
            }
            return list;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }
}

// Stand-in for com.google.firebase.database.DatabaseReference: a location in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        return new DatabaseReference(split(new ArrayList<>(path), pathString));
    }

    static List<String> split(List<String> into, String pathString) {
        if (pathString.matches(".*[.#$\\[\\]].*"))
            throw new DatabaseException("Invalid path: " + pathString + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        for (String part : pathString.split("/")) if (!part.isEmpty()) into.add(part);
        return into;
    }

    public void setValue(Object value) {
        FirebaseDatabase.write(path, FirebaseDatabase.normalize(value));
    }

    /** Runs doTransaction once on the current value, stores a successful result, then posts onComplete. */
    public void runTransaction(final Transaction.Handler handler) {
        // Unlike Firebase, which calls doTransaction on its own thread and may call it again on a
        // conflict, this stub calls it once on the caller's thread, under the tree lock, before
        // returning.
        DatabaseError error = null;
        boolean committed = false;
        Object now;
        synchronized (FirebaseDatabase.class) {
            MutableData data = new MutableData(FirebaseDatabase.read(path));
            try {
                Transaction.Result result = handler.doTransaction(data);
                if (result != null && result.success) {
                    FirebaseDatabase.write(path, result.node);
                    committed = true;
                }
            } catch (Throwable e) {
                error = DatabaseError.fromException(e);
            }
            now = FirebaseDatabase.read(path);
        }
        final DatabaseError finalError = error;
        final boolean finalCommitted = committed;
        final DataSnapshot snapshot = new DataSnapshot(key(), now);
        FirebaseDatabase.post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(finalError, finalCommitted, snapshot);
            }
        });
    }
}

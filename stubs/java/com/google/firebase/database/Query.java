// Replacement for the Firebase Realtime Database client (in-process, see FirebaseDatabase): a
// listener attached with limitToLast(n) gets the last n stored children, then each new one, until
// it is removed.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase database;
    final String path;
    final int limit;

    Query(FirebaseDatabase database, String path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, limit, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(path, listener);
    }
}

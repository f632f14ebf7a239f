// Replacement for the Firebase Realtime Database client (in-process, see FirebaseDatabase).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, Integer.MAX_VALUE);
    }

    /** A new child with a key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return new DatabaseReference(database, path + "/" + database.nextKey());
    }

    /** Stores the value at this path and tells every listener of the parent path. */
    public Task<Void> setValue(Object value) {
        int slash = path.lastIndexOf('/');
        database.store(path.substring(0, slash), path.substring(slash + 1), value);
        return Tasks.forResult(null);
    }
}

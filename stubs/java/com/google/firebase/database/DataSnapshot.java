// Replacement for the Firebase Realtime Database client (in-process, see FirebaseDatabase): the
// value of a stored child.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}

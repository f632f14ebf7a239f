// Replacement for the Firebase Realtime Database (a server) inside the process: children are kept
// in memory by path, in key order, and listeners are called back on the main thread, later, never
// during the call that attached them or stored the value.
package com.google.firebase.database;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final Map<String, TreeMap<String, Object>> children = new HashMap<>();
    private final Map<String, List<ChildEventListener>> listeners = new HashMap<>();
    private long pushed = 0;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /** The reference to the URL's path; the host is not contacted. */
    public DatabaseReference getReferenceFromUrl(String url) {
        return new DatabaseReference(this, Uri.parse(url).getPath().replaceAll("^/+|/+$", ""));
    }

    synchronized String nextKey() {
        // Keys are a zero-padded counter, not Firebase's time-based push IDs.
        return String.format("-%019d", pushed++);
    }

    private TreeMap<String, Object> childrenOf(String path) {
        TreeMap<String, Object> map = children.get(path);
        if (map == null) {
            map = new TreeMap<>();
            children.put(path, map);
        }
        return map;
    }

    synchronized void listen(String path, int limit, final ChildEventListener listener) {
        List<Map.Entry<String, Object>> stored = new ArrayList<>(childrenOf(path).entrySet());
        String previous = null;
        for (Map.Entry<String, Object> child : stored.subList(Math.max(0, stored.size() - limit), stored.size())) {
            post(listener, child.getValue(), previous);
            previous = child.getKey();
        }
        if (!listeners.containsKey(path)) {
            listeners.put(path, new ArrayList<ChildEventListener>());
        }
        listeners.get(path).add(listener);
    }

    synchronized void unlisten(String path, ChildEventListener listener) {
        if (listeners.containsKey(path)) {
            listeners.get(path).remove(listener);
        }
    }

    /**
     * Overwriting an existing key posts onChildAdded again, where Firebase calls onChildChanged;
     * no other listener callback is ever made here.
     */
    synchronized void store(String path, String key, Object value) {
        TreeMap<String, Object> map = childrenOf(path);
        map.put(key, value);
        if (listeners.containsKey(path)) {
            for (ChildEventListener listener : listeners.get(path)) {
                post(listener, value, map.lowerKey(key));
            }
        }
    }

    private void post(final ChildEventListener listener, Object value, final String previous) {
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onChildAdded(snapshot, previous);
            }
        });
    }
}

// Replacement for the Firebase Realtime Database client (in-process, see FirebaseDatabase).
package com.google.firebase.database;

public class DatabaseError {
}

// Stand-in for Firebase Auth (a sign-in service): accounts are kept in memory for the process.
// Sign-in succeeds only for an account made with the same e-mail and password; making an account
// whose e-mail is taken fails. Results are completed play-services Tasks.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        passwords.put(email, password);
        return Tasks.forResult(new AuthResult() {
        });
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(passwords.get(email))) {
            return Tasks.forException(new Exception("The e-mail or the password is wrong."));
        }
        return Tasks.forResult(new AuthResult() {
        });
    }
}

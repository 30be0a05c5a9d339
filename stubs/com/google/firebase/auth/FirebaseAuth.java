// Stand-in for Firebase Auth (FirebaseAuth; firebase-auth is not served by Maven Central). Nobody is signed in:
// signing in succeeds only for the account a test sets in accountForSignIn, else it fails as it does offline.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

import auth.SignedInUser;
import credentials.IdCredential;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** The account the sign-in service would answer a valid credential with; none unless a test sets one. */
    public volatile SignedInUser accountForSignIn;
    private volatile SignedInUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public SignedInUser getCurrentUser() {
        return currentUser;
    }

    public Task<SignedInUser> signInWithCredential(IdCredential credential) {
        SignedInUser account = accountForSignIn;
        if (credential.idToken == null || account == null) {
            return Tasks.forException(new FirebaseNetworkException("The sign-in service can't be reached"));
        }
        currentUser = account;
        return Tasks.forResult(account);
    }

    public void signOut() {
        currentUser = null;
    }
}

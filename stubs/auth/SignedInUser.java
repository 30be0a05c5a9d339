// Stand-in for Firebase Auth's FirebaseUser, under the name the app uses: the signed-in account.
package auth;

public final class SignedInUser {
    private final String uid;
    private final String displayName;
    private final String email;

    public SignedInUser(String uid, String displayName, String email) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}

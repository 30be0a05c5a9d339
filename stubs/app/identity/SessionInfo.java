// Stand-in for a Firebase session descriptor: the session id and its user.
package app.identity;

public final class SessionInfo {
    /** The user of a session. */
    public static final class User {
        public final String name;

        public User(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public final String id;
    public final User user;

    public SessionInfo(String id, User user) {
        this.id = id;
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }
}

// Stand-in for the Facebook login client: a login request and the listener told how it ended.
// Sign-in services have only this stand-in here; nothing signs in on its own.
package auth;

import android.os.Bundle;
import java.util.Set;

public class AuthClient {
    /** A login request: application id, permissions and the id of this attempt. */
    public static final class Request {
        public final String applicationId;
        public final Set<String> permissions;
        public final String authId;

        public Request(String applicationId, Set<String> permissions, String authId) {
            this.applicationId = applicationId;
            this.permissions = permissions;
            this.authId = authId;
        }
    }

    /** Told of a success (values) or a failure (error type, message and code). */
    public interface Listener {
        void onSuccess(Request request, Bundle values);

        void onFailure(Request request, String type, String message, String code);
    }

    public Listener listener;
}

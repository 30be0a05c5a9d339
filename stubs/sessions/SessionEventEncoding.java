// Stand-in for Firebase Sessions' SessionEvents encoder holder.
package sessions;

import com.google.gson.Gson;

import encoding.PayloadEncoder;
import jsonencoding.JsonPayloadEncoder;

public final class SessionEventEncoding {
    public static final SessionEventEncoding INSTANCE = new SessionEventEncoding();

    /** Writes a SessionEvent as JSON. */
    public static final PayloadEncoder ENCODER = new JsonPayloadEncoder(new Gson());

    private SessionEventEncoding() {}
}

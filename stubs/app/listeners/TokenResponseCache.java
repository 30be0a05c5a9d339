// Stand-in for the app-events SDK's cache of "me" graph responses by access token.
package app.listeners;

import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public final class TokenResponseCache {
    public static final ConcurrentHashMap<String, JSONObject> cache = new ConcurrentHashMap<>();

    private TokenResponseCache() {}
}

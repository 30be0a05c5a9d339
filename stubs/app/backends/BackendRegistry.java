// Stand-in for Google datatransport's BackendRegistry: the backend for a backend name.
package app.backends;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendRegistry {
    /** Sends a batch of payloads (TransportBackend); returns how long to wait before the next call, in ms. */
    public interface Backend {
        long send(List<byte[]> payloads, byte[] extras) throws IOException;
    }

    public final Map<String, Backend> backends = new ConcurrentHashMap<>();

    /** The backend registered under the name, or null. */
    public Backend get(String backendName) {
        return backends.get(backendName);
    }
}

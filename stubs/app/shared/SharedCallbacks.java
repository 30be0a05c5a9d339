// Stand-in for Firebase In-App Messaging's shared stateless lambdas.
package app.shared;

import android.util.Log;

import app.functional.ValueMapper;
import app.installations.InstallationToken;
import app.model.InAppMessage;
import app.operators.EmptyStream;
import app.streams.OptionalSource;
import app.streams.OptionalStream;
import app.transport.TransportSender;

import java.util.List;
import java.util.function.BiFunction;

public final class SharedCallbacks {
    private SharedCallbacks() {}

    /** The installation id and its auth token, as the campaign fetch needs them. */
    public static final class Installation {
        public final String id;
        public final InstallationToken token;

        public Installation(String id, InstallationToken token) {
            this.id = id;
            this.token = token;
        }
    }

    public static final BiFunction<String, InstallationToken, Installation> ID_TOKEN_COMBINER = Installation::new;

    /** Picks the first triggered message; none means the flow completes empty. */
    @SuppressWarnings("unchecked")
    public static final ValueMapper<List<InAppMessage>, OptionalSource<InAppMessage>> RESPONSE_HANDLER =
            messages -> messages.isEmpty() ? (OptionalSource<InAppMessage>) (OptionalSource<?>) EmptyStream.INSTANCE : OptionalStream.just(messages.get(0));

    public static final TransportSender.Callback SEND_RESULT_HANDLER = error -> {
        if (error != null) Log.w("FIAM.Headless", "Unable to send engagement event", error);
    };
}

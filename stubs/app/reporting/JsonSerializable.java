// Stand-in for the Sentry SDK's JsonSerializable: a value that writes itself as JSON.
package app.reporting;

import java.io.IOException;

public interface JsonSerializable {
    void serialize(JsonWriter writer, ErrorReporter logger) throws IOException;
}

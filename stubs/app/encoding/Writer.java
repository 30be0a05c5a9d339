// Stand-in for Firebase encoders' stream encoder: writes a value to a stream.
package app.encoding;

import java.io.IOException;
import java.io.OutputStream;

public interface Writer {
    void write(Object value, OutputStream out) throws IOException;
}

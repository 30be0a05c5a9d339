// Stand-in for Firebase encoders' DataEncoder (object to text).
package encoding;

import java.io.IOException;
import java.io.Writer;

public interface PayloadEncoder {
    void encodeTo(Object value, Writer writer) throws PayloadEncodingException, IOException;

    String encode(Object value) throws PayloadEncodingException;
}

// Stand-in for Glide's Encoder: writes data to a file.
package encoding;

import java.io.File;

public interface DataEncoder<T> {
    /** True when the data was written completely. */
    boolean writeStream(T data, File file, EncodeOptions options);
}

// Stand-in for the datatransport encoder configuration (the shared message writer); the JSON is written by Gson.
package app.transport;

import app.encoding.Writer;

import com.google.gson.Gson;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public final class Codecs {
    private Codecs() {}

    public static final Writer WRITER = (value, out) -> {
        OutputStreamWriter writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        new Gson().toJson(value, writer);
        writer.flush();
    };
}

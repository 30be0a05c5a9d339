// Stand-in for Firebase encoders-json's JsonDataEncoder; the JSON is written by Gson.
package jsonencoding;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import encoding.PayloadEncoder;
import encoding.PayloadEncodingException;

import java.io.IOException;
import java.io.Writer;

public final class JsonPayloadEncoder implements PayloadEncoder {
    public final Gson gson;

    public JsonPayloadEncoder(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void encodeTo(Object value, Writer writer) throws PayloadEncodingException, IOException {
        try {
            // Gson serializes any object by reflection, whereas encoders-json throws for a type
            // with no registered encoder.
            gson.toJson(value, writer);
            writer.flush();
        } catch (JsonIOException e) {
            if (e.getCause() instanceof IOException) throw (IOException) e.getCause();
            throw new PayloadEncodingException("Couldn't encode " + value, e);
        }
    }

    @Override
    public String encode(Object value) throws PayloadEncodingException {
        try {
            return gson.toJson(value);
        } catch (RuntimeException e) {
            throw new PayloadEncodingException("Couldn't encode " + value, e);
        }
    }
}

// Stand-in for the JSON stream writer of the Sentry SDK (a vendored Gson JsonWriter): writes JSON
// values, arrays and objects to out. beforeValue() writes a pending name, beforeName() the
// separator before a value; the value methods do both when the caller has not.
package app.reporting;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;

public class JsonWriter {
    static final int EMPTY_ARRAY = 1, NONEMPTY_ARRAY = 2, EMPTY_OBJECT = 3, DANGLING_NAME = 4,
            NONEMPTY_OBJECT = 5, EMPTY_DOCUMENT = 6, NONEMPTY_DOCUMENT = 7;

    public final Writer out;
    private int[] stack = new int[32];
    private int size;
    private String deferredName;
    private boolean separated;

    public JsonWriter(Writer out) {
        this.out = out;
        stack[size++] = EMPTY_DOCUMENT;
    }

    public void indent(int scope) {
        if (size == stack.length) stack = Arrays.copyOf(stack, size * 2);
        stack[size++] = scope;
        separated = false;
    }

    public void closeScope(int empty, int nonempty, char bracket) throws IOException {
        int top = stack[size - 1];
        if (top != empty && top != nonempty) throw new IllegalStateException("Nesting problem.");
        if (deferredName != null) throw new IllegalStateException("Dangling name: " + deferredName);
        size--;
        out.write(bracket);
    }

    public void beforeValue() throws IOException {
        if (deferredName == null) return;
        int top = stack[size - 1];
        if (top == NONEMPTY_OBJECT) out.write(',');
        else if (top != EMPTY_OBJECT) throw new IllegalStateException("Nesting problem.");
        stack[size - 1] = DANGLING_NAME;
        string(deferredName);
        deferredName = null;
    }

    public void beforeName() throws IOException {
        switch (stack[size - 1]) {
            case EMPTY_DOCUMENT: stack[size - 1] = NONEMPTY_DOCUMENT; break;
            case EMPTY_ARRAY: stack[size - 1] = NONEMPTY_ARRAY; break;
            case NONEMPTY_ARRAY: out.write(','); break;
            case DANGLING_NAME: out.write(':'); stack[size - 1] = NONEMPTY_OBJECT; break;
            // A second top-level value is accepted here, while Gson's writer throws unless it is
            // lenient.
            case NONEMPTY_DOCUMENT: break;
            default: throw new IllegalStateException("Nesting problem.");
        }
        separated = true;
    }

    private void prepare() throws IOException {
        beforeValue();
        if (!separated) beforeName();
        separated = false;
    }

    public JsonWriter name(String name) {
        if (name == null) throw new NullPointerException("name == null");
        if (deferredName != null) throw new IllegalStateException();
        deferredName = name;
        return this;
    }

    public JsonWriter beginObject() throws IOException {
        prepare();
        indent(EMPTY_OBJECT);
        out.write('{');
        return this;
    }

    public JsonWriter endObject() throws IOException {
        closeScope(EMPTY_OBJECT, NONEMPTY_OBJECT, '}');
        return this;
    }

    public JsonWriter value(String value) throws IOException {
        if (value == null) return nullValue();
        prepare();
        string(value);
        return this;
    }

    /**
     * Quotes and escapes the text just as value() does, while Gson's jsonValue writes it unquoted
     * and unchanged.
     */
    public JsonWriter rawValue(String value) throws IOException {
        if (value == null) return nullValue();
        prepare();
        string(value);
        return this;
    }

    public JsonWriter nullValue() throws IOException {
        prepare();
        out.write("null");
        return this;
    }

    public JsonWriter booleanValue(Boolean value) throws IOException {
        if (value == null) return nullValue();
        prepare();
        out.write(value ? "true" : "false");
        return this;
    }

    public JsonWriter numberValue(Number value) throws IOException {
        if (value == null) return nullValue();
        String text = value.toString();
        // Non-finite numbers always throw here because this stub has no lenient mode, while Gson's
        // writer allows them when lenient.
        if (text.equals("-Infinity") || text.equals("Infinity") || text.equals("NaN")) throw new IllegalArgumentException("Numeric values must be finite, but was " + value);
        prepare();
        out.write(text);
        return this;
    }

    private void string(String value) throws IOException {
        out.write('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': out.write("\\\""); break;
                case '\\': out.write("\\\\"); break;
                case '\n': out.write("\\n"); break;
                case '\r': out.write("\\r"); break;
                case '\t': out.write("\\t"); break;
                case '\b': out.write("\\b"); break;
                case '\f': out.write("\\f"); break;
                default:
                    // There is no HTML-safe escaping of <, >, &, = and ' here, unlike Gson's
                    // writer when htmlSafe is set.
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') out.write(String.format("\\u%04x", (int) c));
                    else out.write(c);
            }
        }
        out.write('"');
    }
}

// Stand-in for the JSON reading settings of the crash-report parser: whether unknown keys are skipped.
package app.schema;

public class JsonSchema {
    public final boolean skipUnknownKeys;

    public JsonSchema(boolean skipUnknownKeys) { this.skipUnknownKeys = skipUnknownKeys; }
}

// Stand-in for the app-events SDK's MetadataRule: a named rule with the pattern values are matched against.
package app.metadata;

public final class RuleEntry {
    public final String name;
    public final String pattern;

    public RuleEntry(String name, String pattern) {
        this.name = name;
        this.pattern = pattern;
    }
}

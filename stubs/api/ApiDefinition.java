// Stand-in for the Play services Api token of a client API, named, with its options type O.
package api;

public final class ApiDefinition<O> {
    public final String name;

    public ApiDefinition(String name) { this.name = name; }
}

// Stand-in for the Sentry SDK's internal ScopeCallback: run against the current scope.
package sf;

public interface b1 {
    void a(a1_2 scope);
}

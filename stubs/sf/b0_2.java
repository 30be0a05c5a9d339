// Stand-in for the Sentry SDK's internal transaction type as the scope holds it (ITransaction).
package sf;

public interface b0_2 {
}

// Stand-in for the Sentry SDK's internal Scope as its scope callbacks use it: the current
// transaction (b), set by b(transaction) and cleared by a(), both under the lock n.
package sf;

public final class a1_2 {
    public final Object n = new Object();
    public b0_2 b;

    public void b(b0_2 transaction) {
        synchronized (n) { b = transaction; }
    }

    public void a() {
        synchronized (n) { b = null; }
    }
}

// Stand-in for Firebase Sessions' network helper object (a singleton the code only names).
package app.session;

public final class Network {
    public static final Network INSTANCE = new Network();

    private Network() {}
}

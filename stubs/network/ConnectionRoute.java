// Stand-in for OkHttp's Route as its route database keeps failed routes; hands on to OkHttp's Route.
package network;

import java.util.Objects;
import okhttp3.Route;

public final class ConnectionRoute {
    public final Route route;

    public ConnectionRoute(Route route) { this.route = route; }

    @Override public boolean equals(Object o) { return o instanceof ConnectionRoute && Objects.equals(route, ((ConnectionRoute) o).route); }

    @Override public int hashCode() { return Objects.hashCode(route); }
}

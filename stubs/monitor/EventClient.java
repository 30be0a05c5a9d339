// Stand-in for the Sentry SDK's internal client as its integrations receive it.
package monitor;

public class EventClient {
}

// Stand-in for the Sentry SDK's internal hub as its profiler and integrations receive it.
package monitor;

public class EventHub {
}

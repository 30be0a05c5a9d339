// Stand-in for Firebase Performance's TraceMetric proto as the app-start trace builds it.
package metrics;

public class MetricRecord extends TraceRecord {
    public static class Builder extends TraceRecord.Builder {
    }
}

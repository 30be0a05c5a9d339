// Stand-in for Firebase Performance's TraceMetric as carried in a PerfMetric.
package perfmodel;

import metrics.TraceRecord;

public class TraceData extends TraceRecord {
}

// Stand-in for the app-events SDK's order of error reports: newest first.
package app.errors;

import java.util.Comparator;

public final class ReportComparator implements Comparator<ErrorReport> {
    public static final ReportComparator INSTANCE = new ReportComparator();

    private ReportComparator() {}

    @Override public int compare(ErrorReport a, ErrorReport b) {
        return Long.compare(b.timestamp == null ? 0 : b.timestamp, a.timestamp == null ? 0 : a.timestamp);
    }
}

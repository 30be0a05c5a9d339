// Stand-in for Google datatransport CCT's BatchedLogRequest: the log requests sent in one HTTP call.
package cctmodel;

import java.util.ArrayList;
import java.util.List;

public final class LogBatch {
    public final List<Object> logRequests;

    public LogBatch(List<?> logRequests) {
        this.logRequests = new ArrayList<>(logRequests);
    }
}

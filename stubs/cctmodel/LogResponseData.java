// Stand-in for Google datatransport CCT's LogResponse: how long to wait before the next request.
package cctmodel;

public final class LogResponseData extends LogResponses {
    public final long delayMillis;

    public LogResponseData(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}

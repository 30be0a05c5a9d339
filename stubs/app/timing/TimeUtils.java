// Stand-in for a wall-time clock (datatransport WallTimeClock / Crashlytics CurrentTimeProvider).
package app.timing;

public class TimeUtils implements Clock {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}

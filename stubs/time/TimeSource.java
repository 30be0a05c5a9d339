// Stand-in for Firebase In-App Messaging's Clock.
package time;

public class TimeSource {
    /** Wall-clock time in milliseconds. */
    public long now() {
        return System.currentTimeMillis();
    }
}

// Stand-in for Firebase Crashlytics' list of stack frames in a report thread.
package app.crash;

import java.util.ArrayList;
import java.util.Collection;

public final class FrameList extends ArrayList<Object> {
    public FrameList(Collection<?> frames) {
        super(frames);
    }
}

// Stand-in for Lottie's TrimPathContent as its path trimming reads it: hidden, and the start and
// end (percent) and offset (degrees) animations.
package content;

import animation.FloatAnimation;

public final class TrimContent {
    public final boolean hidden;
    public final FloatAnimation start;
    public final FloatAnimation end;
    public final FloatAnimation offset;

    public TrimContent(boolean hidden, FloatAnimation start, FloatAnimation end, FloatAnimation offset) {
        this.hidden = hidden;
        this.start = start;
        this.end = end;
        this.offset = offset;
    }
}

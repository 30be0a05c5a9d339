// Stand-in for Google Analytics v4 (play-services-analytics) HitBuilders.TimingBuilder.
package tracking;

public class TimingHitBuilder extends HitBuilder {
    /** The int the callers pass is a merge tag of the shrunk build and selects nothing. */
    public TimingHitBuilder(int tag) {
        super("timing");
    }
}

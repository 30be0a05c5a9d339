// Stand-in for Lottie's FloatKeyframeAnimation as a trim path reads it; hands on to Lottie's animation.
package animation;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

public final class FloatAnimation {
    private final FloatKeyframeAnimation animation;

    public FloatAnimation(FloatKeyframeAnimation animation) { this.animation = animation; }

    public float floatValue() { return animation.getFloatValue(); }
}

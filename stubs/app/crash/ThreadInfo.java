// Stand-in for Firebase Crashlytics' report Thread (name, importance, frames).
package app.crash;

public final class ThreadInfo {
    public final String name;
    public final Integer importance;
    public final FrameList frames;
    public final String state;

    public ThreadInfo(String name, Integer importance, FrameList frames, String state) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
        this.state = state;
    }
}

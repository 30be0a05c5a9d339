// Stand-in for Google datatransport's Clock.
package app.timing;

public interface Clock {
    long getTime();
}

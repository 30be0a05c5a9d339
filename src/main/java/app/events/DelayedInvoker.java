/*
 * Defers a progress report: it captures a callback and two range values, and running it on any
 * thread passes them to the callback's onProgress.
 */
package app.events;

public final class DelayedInvoker implements Runnable {
  public final ApiRequest.Callback callback;
  public final long rangeEnd;
  public final long rangeStart;

  /**
   * The callback must implement ApiRequest.ProgressCallback, because run casts it to that type.
   */
  public DelayedInvoker(ApiRequest.Callback callback, long rangeStart, long rangeEnd) {
    this.callback = callback;
    this.rangeStart = rangeStart;
    this.rangeEnd = rangeEnd;
  }

  @Override
  public final void run() {
    ApiRequest.Callback callback = this.callback;
    long rangeStart = this.rangeStart;
    long rangeEnd = this.rangeEnd;
    ((ApiRequest.ProgressCallback) callback).onProgress(rangeStart, rangeEnd);
  }
}

// Stand-in for two queued library lambdas: Firebase concurrent's delayed run (kind 1) and In-App Messaging's click-listener call (kind 3).
package tasks;

import events.Clicks;
import inapp.ListenerRegistry;
import model.DisplayMessage;
import scheduler.DelegatingExecutor;
import scheduler.PendingFuture;

public final class QueuedTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public QueuedTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // the delay is over: the work runs on the delegate and completes the future
                DelegatingExecutor executor = (DelegatingExecutor) first;
                final Runnable work = (Runnable) second;
                final PendingFuture.Completion completion = (PendingFuture.Completion) third;
                executor.delegate.execute(() -> {
                    try {
                        work.run();
                        completion.set(null);
                    } catch (Exception e) {
                        completion.setException(e);
                    }
                });
                return;
            }
            // Any kind other than 1 comes here; an entry whose listener is not a click listener
            // gets no call.
            default: {
                ListenerRegistry.Entry entry = (ListenerRegistry.Entry) first;
                if (entry.listener instanceof Clicks.Listener) {
                    ((Clicks.Listener) entry.listener).messageClicked((DisplayMessage) second, (Clicks.Target) third);
                }
            }
        }
    }
}

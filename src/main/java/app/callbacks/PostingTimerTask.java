/*
 * TimerTask that runs on the Timer's thread and only posts task to WelcomeActivity.handler, so
 * task itself runs on that handler's thread.
 */
package app.callbacks;

import in.taldanex.app.activity.loginModule.WelcomeActivity;

import java.util.TimerTask;

public class PostingTimerTask extends TimerTask {

    public final WelcomeActivity activity;
    public final Runnable task;

    public PostingTimerTask(WelcomeActivity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        activity.handler.post(task);
    }
}

// Stand-in for Firebase Messaging's intent processing (FcmBroadcastProcessor side); counter counts processors made.
package intents;

import android.content.Intent;

public abstract class IntentProcessor {
    public static int counter;

    protected IntentProcessor() {
        synchronized (IntentProcessor.class) {
            counter++;
        }
    }

    public abstract void process(Intent intent);
}

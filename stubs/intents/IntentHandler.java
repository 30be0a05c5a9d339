// Stand-in for Firebase Messaging's EnhancedIntentService intent step.
package intents;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}

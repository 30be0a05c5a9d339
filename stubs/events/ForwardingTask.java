// Stand-in for Firebase In-App Messaging's TestDeviceHelper step of the campaign fetch
// (processCampaignFetch): once campaigns have been fetched, the app no longer counts as a fresh install.
package events;

import app.functional.ValueConsumer;
import app.inapp.HomeNavigator;

public final class ForwardingTask implements ValueConsumer<Object> {
    public final HomeNavigator navigator;
    public final int kind;

    public ForwardingTask(HomeNavigator navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public void accept(Object response) {
        if (!navigator.testDevice) navigator.freshInstall = false;
    }
}

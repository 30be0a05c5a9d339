// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData, under the name the app uses: the deep link a
// dynamic link carried and its utm_* parameters.
package deeplinks;

import android.net.Uri;
import android.os.Bundle;

public final class PendingLinkData {
    private final Uri link;
    private final Bundle utmParameters;

    public PendingLinkData(Uri link, Bundle utmParameters) {
        this.link = link;
        this.utmParameters = utmParameters;
    }

    public Uri getLink() {
        return link;
    }

    public Bundle getUtmParameters() {
        return utmParameters;
    }
}

// Stand-in for Firebase Dynamic Links (FirebaseDynamicLinks), under the name the app uses: a dynamic link
// resolves to the deep link it carries in its "link" parameter, with its utm_* parameters; no server is asked,
// so a link that carries no deep link resolves to nothing.
package links;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import deeplinks.PendingLinkData;

public final class DynamicLinks {
    private static final DynamicLinks INSTANCE = new DynamicLinks();

    private DynamicLinks() {
    }

    public static DynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingLinkData> getDynamicLink(Uri dynamicLink) {
        if (dynamicLink == null || !dynamicLink.isHierarchical() || dynamicLink.getQueryParameter("link") == null) {
            return Tasks.forResult(null);
        }
        Bundle utm = new Bundle();
        for (String name : dynamicLink.getQueryParameterNames()) {
            if (name.startsWith("utm_")) {
                utm.putString(name, dynamicLink.getQueryParameter(name));
            }
        }
        return Tasks.forResult(new PendingLinkData(Uri.parse(dynamicLink.getQueryParameter("link")), utm));
    }
}

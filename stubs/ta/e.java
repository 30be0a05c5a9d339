// Stand-in for Firebase Dynamic Links' link client (FirebaseDynamicLinksImpl), under the scrambled name the app
// uses: a.doWrite(new c_2(settings)) builds the link. No shortening server is asked, so the task gives the full
// link (the domain prefix with the link's parameters), which resolves through links.DynamicLinks like a short one.
package ta;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class e {
    /** A request to build one link from the builder's settings. */
    public static final class c_2 {
        final Bundle settings;

        public c_2(Bundle settings) {
            this.settings = settings;
        }
    }

    public static final class Api {
        public Task<Uri> doWrite(c_2 request) {
            Bundle settings = request.settings;
            Uri full = settings.getParcelable("dynamicLink");
            if (full != null) {
                return Tasks.forResult(full);
            }
            Uri.Builder link = Uri.parse(settings.getString("domainUriPrefix")).buildUpon().path("/");
            Bundle parameters = settings.getBundle("parameters");
            if (parameters != null) {
                for (String key : parameters.keySet()) {
                    Object value = parameters.get(key);
                    if (value != null) {
                        link.appendQueryParameter(key, value.toString());
                    }
                }
            }
            return Tasks.forResult(link.build());
        }
    }

    public final Api a = new Api();
}

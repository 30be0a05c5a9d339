// Stand-in for Adobe Mobile Core (v1 API) Identity extension: a visitor id made on this device and kept for
// the process, given to callbacks at once; nothing is sent.
package com.adobe.marketing.mobile;

import android.net.Uri;

import java.util.UUID;

public final class Identity {
    private static String experienceCloudId;

    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Identity");
    }

    private static synchronized String visitorId() {
        if (experienceCloudId == null) {
            experienceCloudId = UUID.randomUUID().toString().replace("-", "");
        }
        return experienceCloudId;
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        callback.call(visitorId());
    }

    /** The visitor id and the time as URL query variables, for handing the visitor to a web page. */
    public static void getUrlVariables(AdobeCallback<String> callback) {
        String value = "TS=" + (System.currentTimeMillis() / 1000L) + "|MCMID=" + visitorId();
        callback.call("adobe_mc=" + Uri.encode(value));
    }
}

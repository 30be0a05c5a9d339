// Stand-in for Adobe Mobile Core (v1 API) UserProfile extension: registering it is recorded in MobileCore.extensions.
package com.adobe.marketing.mobile;

public final class UserProfile {
    private UserProfile() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("UserProfile");
    }
}

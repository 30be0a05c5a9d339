// Stand-in for Adobe Mobile Core (v1 API) Analytics extension: registering it is recorded in MobileCore.extensions.
package com.adobe.marketing.mobile;

public final class Analytics {
    private Analytics() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Analytics");
    }
}

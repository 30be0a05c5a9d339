// Stand-in for Adobe Mobile Core (v1 API) Lifecycle extension: registering it is recorded in MobileCore.extensions.
package com.adobe.marketing.mobile;

public final class Lifecycle {
    private Lifecycle() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Lifecycle");
    }
}

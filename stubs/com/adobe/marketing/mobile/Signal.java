// Stand-in for Adobe Mobile Core (v1 API) Signal extension: registering it is recorded in MobileCore.extensions.
package com.adobe.marketing.mobile;

public final class Signal {
    private Signal() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.register("Signal");
    }
}

// Stand-in for Adobe Mobile Core (v1 API) MobileCore: records the app's calls in memory (hits, extensions,
// appId) for tests to read, and sends nothing.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    /** One recorded call: kind is "action", "state", "lifecycleStart" or "lifecyclePause". */
    public static final class Hit {
        public final String kind;
        public final String name;
        public final Map<String, String> data;

        Hit(String kind, String name, Map<String, String> data) {
            this.kind = kind;
            this.name = name;
            this.data = data == null ? Collections.<String, String>emptyMap() : new HashMap<>(data);
        }
    }

    public static final List<Hit> hits = Collections.synchronizedList(new ArrayList<Hit>());
    public static final List<String> extensions = Collections.synchronizedList(new ArrayList<String>());
    public static volatile Application application;
    public static volatile String appId;
    public static volatile boolean started;

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void configureWithAppID(String id) {
        appId = id;
    }

    /** Marks the core started and answers the callback at once (there is nothing to wait for). */
    public static void start(AdobeCallback callback) {
        started = true;
        if (callback != null) {
            callback.call(null);
        }
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        hits.add(new Hit("action", action, contextData));
    }

    public static void trackState(String state, Map<String, String> contextData) {
        hits.add(new Hit("state", state, contextData));
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) {
        hits.add(new Hit("lifecycleStart", null, additionalContextData));
    }

    public static void lifecyclePause() {
        hits.add(new Hit("lifecyclePause", null, null));
    }

    static void register(String extension) throws InvalidInitException {
        if (application == null) {
            throw new InvalidInitException(extension + ": call MobileCore.setApplication first");
        }
        if (!extensions.contains(extension)) {
            extensions.add(extension);
        }
    }
}

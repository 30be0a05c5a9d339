package in.taldanex.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import backend.ShopBackend;

import in.taldanex.app.activity.loginModule.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as its launcher does, under Robolectric, against the backend stand-in. */
public final class AppStart {
    private static ShopBackend backend;

    private AppStart() {
    }

    /** The backend stand-in on 127.0.0.1, started once; the app's base URL points at it. */
    public static synchronized ShopBackend backend() {
        if (backend == null) backend = ShopBackend.start();
        System.setProperty("taldanex.baseUrl", backend.baseUrl());
        return backend;
    }

    /** The device is online: each network offers internet, as on a connected phone. */
    public static void online(android.content.Context context) {
        android.net.ConnectivityManager cm = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        for (android.net.Network network : cm.getAllNetworks()) {
            Shadows.shadowOf(cm).setNetworkCapabilities(network, caps);
        }
    }

    private static android.app.Application hosted;

    /** Each screen sees the device online from its creation on; the manifest's content providers run. */
    public static void host() {
        // Robolectric makes a new Application for each test: set up each one once.
        if (hosted == RuntimeEnvironment.getApplication()) return;
        hosted = RuntimeEnvironment.getApplication();
        // A new install: the app's Room database is opened afresh, not the one a former test's process left open.
        in.taldanex.app.room.LayoutDataBase.instance = null;
        // A device creates each content provider of the manifest as the app's process starts;
        // Robolectric creates none.
        try {
            for (android.content.pm.ProviderInfo p : hosted.getPackageManager().getPackageInfo(hosted.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // A device has an ANDROID_ID; Robolectric's has none until one is set.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f2b1c9e7a3d4e60");
        online(RuntimeEnvironment.getApplication());
        beforeEachScreen(AppStart::online);
    }

    /** Runs {@code step} as each screen of this test's app is created, before its onCreate. */
    public static void beforeEachScreen(java.util.function.Consumer<Activity> step) {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity a, android.os.Bundle b) { step.accept(a); }
            @Override public void onActivityCreated(Activity a, android.os.Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /** The push token Firebase makes for this device, in the form FCM gives one. */
    public static final String PUSH_TOKEN = "xp5QEz-_x9L6HzGpPwEvEz:APA91bUz_BMHaRZCZSIIMoK9s_uyA3q09mzHR8l-s9t-kFlTAYarl9ZZxX1qIYUsQRMq3c"
            + "2su2a6mbG2Z981tCwwVM_hlTwtBHjuDqMnViTQlISvY00bI3fGZJlBKuVr4lnPH7lCj7Ou";

    /** SplashActivity from a MAIN/LAUNCHER intent, its delay run out: the screen it opens next. */
    public static Activity launch() {
        return launch(PUSH_TOKEN);
    }

    /**
     * As {@link #launch()}, on a device that Firebase has handed {@code pushToken} through the app's
     * FirebaseMessagingService.onNewToken, unless it has a token already; null: a device with none yet.
     */
    public static Activity launch(String pushToken) {
        backend();
        host();
        if (pushToken != null && !RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).contains("fcmToken")) {
            Robolectric.buildService(in.taldanex.app.firebase.FirebaseMessagingService.class).create().get().onNewToken(pushToken);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        report(splash);
        ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return follow(splash);
    }

    /** The activity that {@code from} started last, created and shown. */
    public static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        report(activity);
        return activity;
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    public static boolean await(BooleanSupplier condition, Duration max) {
        long end = System.nanoTime() + max.toNanos();
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The home tab's fragment of MainActivity, once its pager has made it. */
    public static app.home.HomeFragment homeFragment(androidx.fragment.app.FragmentActivity main) {
        app.home.HomeFragment[] home = new app.home.HomeFragment[1];
        await(() -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.home.HomeFragment) home[0] = (app.home.HomeFragment) f;
            }
            return home[0] != null;
        }, Duration.ofSeconds(10));
        if (home[0] == null) throw new AssertionError("MainActivity shows no home tab");
        return home[0];
    }

    /** The words a view shows once report() has laid it out: its text or its children's; none without height. */
    public static String words(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getHeight() == 0) return "";
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString().trim();
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            String child = words(((android.view.ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) words.append(words.length() == 0 ? "" : " ").append(child);
        }
        return words.toString();
    }

    /** A finger's tap on the middle of a view laid out by report(), dispatched from the window as a touch screen does. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Lays the screen out at 1080 x 1920, so its lists bind their rows; returns its decor view. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /**
     * The pairs of visible views of a screen laid out by layout() that are drawn over each other: leaves
     * (views without children) whose shown parts have some area in common, each named by its id; views in two children of one
     * FrameLayout, which stacks them on purpose, aside.
     */
    public static java.util.List<String> overlaps(View root) {
        java.util.List<View> leaves = new java.util.ArrayList<>();
        java.util.List<android.graphics.Rect> shown = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.List.of(root));
        while (!todo.isEmpty()) {
            View v = todo.pop();
            if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) continue;
            if (v instanceof android.view.ViewGroup && ((android.view.ViewGroup) v).getChildCount() > 0) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.push(((android.view.ViewGroup) v).getChildAt(i));
            } else {
                // The part of the view that its parents let show: a row scrolled out of its list shows nothing.
                android.graphics.Rect rect = new android.graphics.Rect();
                if (v.getGlobalVisibleRect(rect)) {
                    leaves.add(v);
                    shown.add(rect);
                }
            }
        }
        java.util.List<String> pairs = new java.util.ArrayList<>();
        for (int i = 0; i < leaves.size(); i++) {
            for (int j = i + 1; j < leaves.size(); j++) {
                View a = leaves.get(i), b = leaves.get(j);
                if (common(a, b) instanceof android.widget.FrameLayout) continue;
                android.graphics.Rect both = new android.graphics.Rect(shown.get(i));
                if (both.intersect(shown.get(j)) && both.width() > 0 && both.height() > 0) pairs.add(name(a) + " / " + name(b));
            }
        }
        return pairs;
    }

    private static android.view.ViewParent common(View a, View b) {
        java.util.Set<android.view.ViewParent> above = new java.util.HashSet<>();
        for (android.view.ViewParent p = a.getParent(); p != null; p = p.getParent()) above.add(p);
        for (android.view.ViewParent p = b.getParent(); p != null; p = p.getParent()) if (above.contains(p)) return p;
        return null;
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() + "(" + words(v) + ")" : v.getResources().getResourceEntryName(v.getId());
    }

    /** Prints the screen reached and saves a PNG of it under target/screens. */
    public static void report(Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen: " + name);
        View root = layout(activity);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs a customer in through LoginScreen's own flow, opened as the account screens open it
     * (goToScreen "login"): the e-mail, then mobile and password, each with the continue button.
     * A customer the backend doesn't know yet is made first over HTTP with the backend's own
     * endpoints (sign-up and its mobile OTP, then the password through the forgotten-password
     * steps). Returns the LoginScreen, finished; the session (Token, userID ...) is in the prefs.
     */
    public static in.taldanex.app.activity.loginModule.LoginScreen signIn(String email, String mobile, String password) {
        ShopBackend b = backend();
        host();
        java.util.function.BiFunction<String, String, com.google.gson.JsonObject> post = (path, json) -> {
            try {
                java.net.http.HttpRequest req = java.net.http.HttpRequest.newBuilder(java.net.URI.create(b.baseUrl() + path))
                        .header("Content-Type", "application/json").POST(java.net.http.HttpRequest.BodyPublishers.ofString(json)).build();
                String body = java.net.http.HttpClient.newHttpClient().send(req, java.net.http.HttpResponse.BodyHandlers.ofString()).body();
                return com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("result");
            } catch (IOException | InterruptedException e) {
                throw new AssertionError(e);
            }
        };
        if (!post.apply("app/v4/auth/email/verify", "{\"username\":\"" + email + "\"}").get("registered").getAsBoolean()) {
            String attempt = post.apply("app/v4/auth/customer/signup", "{\"name\":\"Test Customer\",\"email\":\"" + email
                    + "\",\"mobile\":\"" + mobile + "\",\"countryCode\":\"+91\"}").get("attmptUuid").getAsString();
            post.apply("app/v4/auth/customer/otp/verify", "{\"attmptUuid\":\"" + attempt + "\",\"otp\":\"" + b.lastOtp("+91" + mobile) + "\"}");
            String uuid = post.apply("app/v1/forgotpassword", "{\"username\":\"" + email + "\"}").get("requestUuid").getAsString();
            post.apply("app/verify/forgotpassword", "{\"uuid\":\"" + uuid + "\",\"otp\":\"" + b.lastOtp(email) + "\"}");
            post.apply("app/save/forgotpassword", "{\"uuid\":\"" + uuid + "\",\"password\":\"" + password + "\"}");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), in.taldanex.app.activity.loginModule.LoginScreen.class)
                .putExtra("goToScreen", "login");
        in.taldanex.app.activity.loginModule.LoginScreen login =
                Robolectric.buildActivity(in.taldanex.app.activity.loginModule.LoginScreen.class, open).setup().get();
        login.emailMobileInput.setText(email);
        login.continueButton2.performClick();
        if (!await(() -> login.currentStep == 43, Duration.ofSeconds(20))) throw new AssertionError("no password step for " + email);
        login.mobileInput.setText(mobile);
        login.passwordInput.setText(password);
        login.continueButton2.performClick();
        if (!await(() -> !app.navigation.EncryptedPrefs.get(login, "Token").isEmpty(), Duration.ofSeconds(20))) {
            throw new AssertionError("LoginScreen did not sign " + email + " in");
        }
        return login;
    }
}

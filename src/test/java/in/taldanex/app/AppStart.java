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

    private static boolean hosted;

    /** Each screen sees the device online from its creation on. */
    static void host() {
        if (hosted) return;
        hosted = true;
        // A device has an ANDROID_ID; Robolectric's has none until one is set.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f2b1c9e7a3d4e60");
        online(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                new android.app.Application.ActivityLifecycleCallbacks() {
                    @Override public void onActivityPreCreated(Activity a, android.os.Bundle b) { online(a); }
                    @Override public void onActivityCreated(Activity a, android.os.Bundle b) { }
                    @Override public void onActivityStarted(Activity a) { }
                    @Override public void onActivityResumed(Activity a) { }
                    @Override public void onActivityPaused(Activity a) { }
                    @Override public void onActivityStopped(Activity a) { }
                    @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
                    @Override public void onActivityDestroyed(Activity a) { }
                });
    }

    /** SplashActivity from a MAIN/LAUNCHER intent, its delay run out: the screen it opens next. */
    public static Activity launch() {
        backend();
        host();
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

    /** Prints the screen reached and saves a PNG of it under target/screens. */
    public static void report(Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen: " + name);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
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
}

/*
 * Provides unrelated services (analytics breadcrumbs, per-key event sessions, crash exception
 * records, settings parsing, request transforms, regex rule matching, showing a view, token
 * refresh backoff and JSON value writing) through one object whose single target field is filled
 * by the chosen constructor or setter. Each method casts target to the type it needs, so an
 * instance supports only the methods matching how it was built: the Looper constructor or store
 * code 16 for post2, code 3 for the session methods, the StackTraceParser constructor for
 * buildCrashEvent, and so on. The session methods are synchronized on the instance. writeValue,
 * writeArray and writeMap call each other to walk nested values.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import io.sentry.protocol.Mechanism;
import io.sentry.protocol.SentryException;
import io.sentry.protocol.SentryStackFrame;
import io.sentry.protocol.SentryStackTrace;

import app.anim.AnimatedView;
import app.appevents.AccessTokenAppIdPair;
import app.appevents.AppEvent;
import app.appevents.EventBatch;
import app.appevents.EventStore;
import app.appevents.SessionState;
import app.auth.RefreshScheduler;
import app.base.ObjectUtils;
import app.breadcrumbs.BreadcrumbReceiver;
import app.breadcrumbs.BreadcrumbRegistrar;
import app.connection.BoundedExecutor;
import app.context.ContextHelper;
import app.context.ContextSource;
import app.crashlytics.AnalyticsEventListener;
import app.drawable.DrawableResources;
import app.errors.RefreshTokenException;
import app.events.AppState;
import app.geometry.GeometryUtils;
import app.guard.SafeGuard;
import app.holder.RefreshHolder;
import app.listeners.ListenerProvider;
import app.logging.SignUpEventLogger;
import app.metadata.RuleEntry;
import app.options.RequestOptions;
import app.provider.HelperProvider;
import app.regex.PatternCache;
import app.reporting.ConfigHolder;
import app.reporting.ErrorReporter;
import app.reporting.JsonSerializable;
import app.reporting.JsonWriter;
import app.reporting.LogLevel;
import app.reporting.ObjectConverter;
import app.reporting.StackTraceParser;
import app.resource.Request;
import app.settings.AppSettings;
import app.settings.DefaultSettingsTransform;
import app.settings.SettingsTransform;
import app.settings.V3SettingsTransform;
import app.tasks.TaskScheduler;
import app.timing.TimeUtils;
import app.tracking.AnalyticsTracker;
import app.transcode.RequestTransformer;

public class Dispatcher implements RequestTransformer, HelperProvider, OnFailureListener, AnalyticsEventListener, BreadcrumbRegistrar {
    /**
     * Holds the one collaborator that every method casts to its own expected type; calling a
     * method on an instance built for another purpose fails with ClassCastException, and the
     * no-arg constructor leaves it null.
     */
    public Object target;

    /**
     * Copies every Bundle extra by key into "parameters" beside "name"; JSONObject.put throws
     * JSONException for values JSON can't hold, such as a NaN double, and onAnalyticsEvent logs
     * that case.
     */
    public static String eventToJson(String name, Bundle extras) throws JSONException {
        JSONObject jsonEvent = new JSONObject();
        JSONObject jsonParams = new JSONObject();

        for (String key : extras.keySet()) {
            jsonParams.put(key, extras.get(key));
        }

        jsonEvent.put("name", name);
        jsonEvent.put("parameters", jsonParams);
        return jsonEvent.toString();
    }

    @Override
    public void onAnalyticsEvent(String name, Bundle extras) {
        // Target is the receiver stored by setEventReceiver; while none is set, the event is
        // dropped without a log.
        BreadcrumbReceiver breadcrumbReceiver = (BreadcrumbReceiver)this.target;
        if(breadcrumbReceiver != null) {
            try {
                String eventString = eventToJson(name, extras);
                // Each breadcrumb is the fixed "$A$:" prefix followed by the JSON, e.g. name
                // "login" with no extras records $A$:{"name":"login","parameters":{}}.
                breadcrumbReceiver.record("$A$:" + eventString);
            } catch (JSONException eventSerializationError) {
                Log.w(
                        "FirebaseCrashlytics",
                        "Unable to serialize Firebase Analytics event to breadcrumb.",
                        null
                );
            }
        }
    }

    public Dispatcher(Looper looper) {
        this.initHandler(looper);
    }

    @Override
    public Object createHelper() {
        // Requires a target implementing ContextSource; each call wraps its context in a new
        // ContextHelper.
        Context context = ((ContextSource)this.target).getContext();
        return new ContextHelper(context);
    }

    /**
     * Stores in target a sorted set of package prefixes: the reported names plus the app's own
     * package, reduced so that no entry starts with another.
     */
    public Dispatcher(Context context, Collection<String> reportedPackageNames) {
        this.target = new TreeSet<>();
        ((TreeSet)this.target).clear();

        Set<String> packages = new HashSet<>();
        packages.addAll(reportedPackageNames);
        // The app's own package is always added, so the set is never empty, even for an empty
        // collection.
        packages.add(context.getApplicationContext().getPackageName());

        // Keep only the shortest package prefixes.
        for(String pkg : packages) {
            // Example: {"com.a.b", "com.a", "org.x"} ends as {"com.a", "org.x"} in any iteration
            // order: if com.a.b is added first, com.a later removes it; if com.a comes first,
            // com.a.b hits the break and is skipped. Matching is plain string prefix, so "com.ab"
            // also counts as covered by "com.a".
            boolean showPackage = true;

            // An entry that is a prefix of pkg ends the scan; every entry that pkg covers is
            // removed.
            for(Iterator<String> it = ((TreeSet<String>)this.target).iterator(); it.hasNext();) {
                String reported = it.next();
                if (pkg.startsWith(reported)) {
                    showPackage = false;
                    break;
                }
                if (reported.startsWith(pkg)) {
                    it.remove();
                }
            }

            if(showPackage) ((TreeSet<String>)this.target).add(pkg);
        }
    }

    @Override
    public void setEventReceiver(BreadcrumbReceiver breadcrumbReceiver) {
        // Replaces whatever target held, which turns this instance into the breadcrumb forwarder
        // used by onAnalyticsEvent.
        this.target = breadcrumbReceiver;

        if(Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    public Dispatcher() {}

    /**
     * Stores the object as is; it must match the type that the methods called later cast to.
     */
    public Dispatcher(Object target) {
        this.target = target;
    }

    public Dispatcher(int manufacturerId, TimeUtils timeUtils) {
        this.initStore(manufacturerId, timeUtils);
    }

    /**
     * Target becomes the ObjectConverter that writeValue uses for types it has no branch for.
     */
    public Dispatcher(int converterDepth) {
        this.target = new ObjectConverter(converterDepth);
    }

    public Dispatcher(Resources resources) {
        this.target = resources;
    }

    /**
     * Target becomes a BoundedExecutor on the default TaskScheduler; a null timeUnit fails the
     * check in initExecutor.
     */
    public Dispatcher(int poolSize, long keepAliveTime, TimeUnit timeUnit) {
        this.initExecutor(poolSize, keepAliveTime, timeUnit);
    }

    /**
     * Merges a batch into the per-key session map (store code 3), creating sessions on demand;
     * each key's events are appended in list order.
     */
    public synchronized void flushEvents(EventBatch resultEvents) {
        Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>> sessionEntrySet = null;
        // A disabled batch, or any throwable while reading its entries (recorded through
        // SafeGuard), leaves sessionEntrySet null, and the whole batch is skipped.
        if (!SafeGuard.isDisabled(resultEvents)) {
            try {
                Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>> entries = resultEvents.events.entrySet();
                ObjectUtils.checkExpressionNotNull(entries, "events.entries");
                sessionEntrySet = entries;
            } catch (Throwable throwable) {
                SafeGuard.recordError(throwable, resultEvents);
            }
        }

        if (sessionEntrySet == null) return;
        for(Map.Entry<AccessTokenAppIdPair, List<AppEvent>> entry : sessionEntrySet) {

            SessionState session = this.getOrCreateStore(entry.getKey());
            // A null session means no ListenerProvider was available, so that key's events are
            // dropped while other keys still go through.
            if (session != null) {
                for(AppEvent event : entry.getValue()) session.addEvent(event);
            }

        }
    }

    /**
     * Only looks up: this returns null for a key never passed to getOrCreateStore or flushEvents,
     * and a null key fails checkNotNull.
     */
    public synchronized SessionState getSession(AccessTokenAppIdPair accessTokenAppIdPair) {
        ObjectUtils.checkNotNull(accessTokenAppIdPair, "accessTokenAppIdPair");
        return (SessionState)((HashMap)this.target).get(accessTokenAppIdPair);
    }

    /**
     * Sums the event counts of all sessions, holding the instance lock and then each session's own
     * lock while reading its list.
     */
    public synchronized int countEvents() {
        int count = 0;

        for(SessionState session : ((HashMap<AccessTokenAppIdPair, SessionState>)this.target).values()) {
            synchronized(session) {
                // A disabled session, or one whose read throws (the error goes to SafeGuard), adds
                // nothing: sessions of 3 and 2 events give 5, or 2 if the first is disabled.
                if (!SafeGuard.isDisabled(session)) {
                    try {
                        count += session.events.size();
                    } catch (Throwable throwable) {
                        SafeGuard.recordError(throwable, session);
                    }
                }
            }
        }

        return count;
    }

    /**
     * Chooses the target by code: 3 a HashMap (session methods), 4 a ConcurrentHashMap, 12 a
     * PatternCache built with 100 (matchesPattern), 16 a main-looper Handler (post2), 17 an
     * executor with pool size 5 and a 5-minute keep-alive, and any other code an ArrayList.
     */
    private void initStore(int manufacturerId, TimeUtils timeUtils) {
        switch(manufacturerId) {
            case 3:
                this.target = new HashMap();
                break;
            case 4:
                this.target = new ConcurrentHashMap();
                break;
            case 12:
                this.target = new PatternCache(100);
                break;
            case 16:
                this.initHandler(Looper.getMainLooper());
                break;
            case 17:
                this.initExecutor(5, 5L, TimeUnit.MINUTES);
                break;
            default:
                this.target = new ArrayList();
        }

    }

    @Override
    public Request transformRequest(Request request, RequestOptions requestOptions) {
        return DrawableResources.transform(((Resources)this.target), request);
    }


    private void initHandler(Looper looper) {
        this.target = new Handler(looper);
    }

    private void initExecutor(int poolSize, long keepAliveTime, TimeUnit timeUnit) {
        // The check runs before anything is built, so a null unit fails while target is still
        // unchanged.
        ObjectUtils.checkParameterNotNull(timeUnit, "timeUnit");
        BoundedExecutor boundedExecutor = new BoundedExecutor(TaskScheduler.DEFAULT, poolSize, keepAliveTime, timeUnit);
        this.target = boundedExecutor;
    }

    public Dispatcher(ConfigHolder configHolder) {
        this.target = configHolder;
    }

    /**
     * Converts a throwable into an exception record, using the StackTraceParser target for frames.
     * Example: java.lang.IllegalStateException("bad") gives type IllegalStateException, module
     * java.lang and value bad.
     */
    public SentryException buildCrashEvent(Throwable throwable, Mechanism hint, Thread thread, boolean handled) {
        Package pkg = throwable.getClass().getPackage();
        String className = throwable.getClass().getName();

        SentryException event = new SentryException();
        String message = throwable.getMessage();
        // Strips the package prefix only when the class has a package; otherwise the type keeps
        // the full name and the module stays null.
        className = pkg != null ? className.replace(pkg.getName() + ".", "") : className;

        String packageName = pkg != null ? pkg.getName() : null;

        List<SentryStackFrame> frames = ((StackTraceParser)this.target).parse(throwable.getStackTrace());
        // The stack trace is attached only when parsing yields at least one frame, and only then
        // can the handled flag mark it as a snapshot.
        if(frames != null && !frames.isEmpty()) {

            SentryStackTrace singleException = new SentryStackTrace(frames);
            if(handled) singleException.setSnapshot(Boolean.TRUE);

            event.setStacktrace(singleException);
        }

        // With a null thread the record carries no thread id.
        if(thread != null) { event.setThreadId(thread.getId()); }

        event.setType(className);
        event.setMechanism(hint);
        event.setModule(packageName);
        event.setValue(message);
        return event;
    }

    public Dispatcher(StackTraceParser stackTraceParser) {
        this.target = stackTraceParser;
    }

    /**
     * Returns the stored session for key, or builds one from the app context's ListenerProvider
     * and a new EventStore; the result is put back into the map before returning, so later calls
     * reuse it.
     */
    public synchronized SessionState getOrCreateStore(AccessTokenAppIdPair key) {
        SessionState sessionLocalStore = (SessionState)((HashMap)this.target).get(key);
        if (sessionLocalStore == null) {
            AppState appState = AppState.INSTANCE;
            Context context = AppState.getContext();
            ListenerProvider provider = ListenerProvider.get(context);
            if(provider != null) {
                sessionLocalStore = new SessionState(provider, EventStore.Factory.create(context));
            }
        }

        // When no provider exists nothing is stored, so the next call for this key tries to create
        // the session again.
        if (sessionLocalStore == null) {
            return null;
        } else {
            ((HashMap)this.target).put(key, sessionLocalStore);
        }

        return sessionLocalStore;
    }

    /**
     * Returns the map's live key view, not a copy, so sessions created later show up in it.
     */
    public synchronized Set getKeys() {
        Set<AccessTokenAppIdPair> keys = ((HashMap<AccessTokenAppIdPair, SessionState>)this.target).keySet();
        ObjectUtils.checkExpressionNotNull(keys, "stateMap.keys");
        return keys;
    }

    /**
     * Empty patterns never match. Otherwise the pattern must match at the start of value: a full
     * match returns true and a prefix-only match returns isRepeating. With \d{3}: "123" gives
     * true, "1234" gives isRepeating, "a123" gives false.
     */
    public boolean matchesPattern(CharSequence value, RuleEntry pattern, boolean isRepeating) {
        String patternValue = pattern.pattern;
        if(patternValue.length() == 0) return false;

        Pattern p = ((PatternCache)this.target).compile(patternValue);
        Matcher matcher = p.matcher(value);

        return !matcher.lookingAt() ? false : (matcher.matches() ? true : isRepeating);
    }

    public void showView() {
        AnimatedView view = (AnimatedView) this.target;

        // The pending animator is cancelled on every call, even when the view is already shown.
        view.pendingAnimator.cancel();
        // 4 is View.INVISIBLE, so only an invisible view is made visible, reset and animated in; a
        // GONE or VISIBLE view keeps its state.
        if(view.view.getVisibility() ==4) {
            view.view.setVisibility(View.VISIBLE);
            view.reset();
            view.showAnimator.start();
        }
    }

    public AppSettings parseSettings(JSONObject json) throws JSONException {
        AppSettings result;
        // cacheDuration holds the settings_version value; getInt throws JSONException when it is
        // missing or not numeric.
        int cacheDuration = json.getInt("settings_version");

        SettingsTransform settings;

        // Only version 3 selects V3SettingsTransform; any other value, e.g. 2 or 4, logs an error
        // and falls back to DefaultSettingsTransform.
        if(cacheDuration != 3) {
            Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + cacheDuration + ". Using default settings values.",
                    null
            );

            settings = new DefaultSettingsTransform();
        } else {
            settings = new V3SettingsTransform();
        }

        // Target must be the SignUpEventLogger, which the chosen transform receives together with
        // the raw JSON.
        result = settings.apply((SignUpEventLogger)this.target, json);
        return result;
    }

    /**
     * Queues block on the target Handler's looper thread and returns at once; target must come
     * from the Looper constructor or store code 16.
     */
    public void post2(Runnable block) {
        ((Handler)this.target).post(block);
    }

    /**
     * Checks run top down, so the first matching branch wins: a JsonSerializable that is also a
     * Collection or Map serializes itself, and a Calendar becomes an object through
     * AnalyticsTracker.toMap. Types with no branch go to the ObjectConverter target, and the
     * converted result passes through this method again.
     */
    public void writeValue(JsonWriter writer, ErrorReporter encoder, Object obj) throws IOException {
        if(obj == null) {
            writer.nullValue();
        } else if (obj instanceof Character) {
            char charValue = (Character) obj;
            writer.rawValue(Character.toString(charValue));
        } else if (obj instanceof String) {
            String str = (String) obj;
            writer.beforeValue();
            writer.beforeName();
            writer.value(str);
        } else if (obj instanceof Boolean) {
            Boolean booleanValue = (Boolean) obj;
            writer.booleanValue(booleanValue);
        } else if (obj instanceof Number) {
            Number numberValue = (Number) obj;
            writer.numberValue(numberValue);
        } else if (obj instanceof Date) {
            Date dateValue = (Date) obj;
            writeDate(writer, encoder, dateValue);
        } else if (obj instanceof TimeZone) {
            TimeZone timeZoneValue = (TimeZone) obj;
            writeTimeZone(writer, encoder, timeZoneValue);
        } else if (obj instanceof JsonSerializable) {
            JsonSerializable jsonSerializableValue = (JsonSerializable) obj;
            jsonSerializableValue.serialize(writer, encoder);
        } else  if (obj instanceof Collection) {
            Collection collectionValue = (Collection) obj;
            writeArray(writer, encoder, collectionValue);
        } else if (obj.getClass().isArray()) {
            writeArray(writer, encoder, arrayToList(obj));
        } else if (obj instanceof Map) {
            Map mapValue = (Map) obj;
            writeMap(writer, encoder, mapValue);
        } else if(obj instanceof Locale) {
            Locale locale = (Locale) obj;
            writer.rawValue(locale.toString());
        } else if(obj instanceof AtomicIntegerArray) {
            AtomicIntegerArray array = (AtomicIntegerArray)obj;
            writeArray(writer, encoder, AnalyticsTracker.asList(array));
        } else if(obj instanceof AtomicBoolean) {
            AtomicBoolean bool = (AtomicBoolean)obj;
            writer.booleanValue(bool.get());
        } else if(obj instanceof URI) {
            URI uri = (URI)obj;
            writer.rawValue(uri.toString());
        } else if(obj instanceof InetAddress) {
            InetAddress inetAddress = (InetAddress)obj;
            writer.rawValue(inetAddress.toString());
        } else if(obj instanceof UUID) {
            UUID uuid = (UUID)obj;
            writer.rawValue(uuid.toString());
        } else if(obj instanceof Currency) {
            Currency currency = (Currency)obj;
            writer.rawValue(currency.toString());
        } else if(obj instanceof Calendar) {
            Calendar calendar = (Calendar)obj;
            writeMap(writer, encoder, AnalyticsTracker.toMap(calendar));
        } else if(obj.getClass().isEnum()) {
            writer.rawValue(obj.toString());
        } else {
            // Any exception from converting, or from writing the converted value, is logged
            // through encoder, and the string [OBJECT] is written in its place.
            try {
                Object serializedObj =  ((ObjectConverter)this.target).convert(obj, encoder);
                writeValue(writer, encoder, serializedObj);
            } catch(Exception serializeError) {
                encoder.log(LogLevel.ERROR, "Failed serializing unknown object.", serializeError);
                writer.beforeValue();
                writer.beforeName();
                writer.value("[OBJECT]");
            }
        }
    }

    /**
     * Writes each element through writeValue in the collection's iteration order, so nested
     * collections, arrays and maps recurse; closeScope is passed ']' to end the array.
     */
    public void writeArray(JsonWriter writer, ErrorReporter encoder, Collection collection) throws IOException {
        writer.beforeValue();
        writer.beforeName();
        writer.indent(1);
        // '['
        writer.out.write(91);
        Iterator iterator = collection.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            writeValue(writer, encoder, item);
        }

        writer.closeScope(1, 2, ']');
    }

    /**
     * Uses reflection so primitive arrays work too: int[]{1, 2} becomes a list of the Integers 1
     * and 2.
     */
    private static List<Object> arrayToList(Object array) {
        int length = Array.getLength(array);
        List<Object> list = new ArrayList<>(length);
        for (int i = 0; i < length; i++) list.add(Array.get(array, i));
        return list;
    }

    @Override
    public void onFailure(final Exception e) {
        // Only RefreshTokenException schedules a retry; any other failure is ignored here.
        if (e instanceof RefreshTokenException){
            RefreshScheduler.logger.debug("Failure to refresh token; scheduling refresh after failure");

            RefreshHolder holder = (RefreshHolder)this.target;

            // Double the backoff up to 960 seconds; any other value starts over at 30 seconds.
            RefreshScheduler scheduler = (RefreshScheduler) holder.scheduler;

            // Example: a backoff of 120 becomes 240, and the refresh runs 240000 ms later; an
            // unlisted value such as 0 or 45 restarts at 30. The cast is needed because Java can't
            // switch on a long.
            switch ((int) scheduler.backoffSeconds) {
                case 30:
                case 60:
                case 120:
                case 240:
                case 480:
                    scheduler.backoffSeconds = 2 * scheduler.backoffSeconds ;
                    break;
                case 960:
                    scheduler.backoffSeconds = 960L;
                    break;
                default:
                    scheduler.backoffSeconds = 30L;
                    break;
            }

            long now = System.currentTimeMillis();
            // nextRefreshTime is the wall-clock moment, in epoch milliseconds, that matches the
            // delay posted below.
            scheduler.nextRefreshTime = now + scheduler.backoffSeconds * 1000;
            RefreshScheduler.logger.debug("Scheduling refresh for " + scheduler.nextRefreshTime);

            scheduler.handler.postDelayed(scheduler.refreshTask, scheduler.backoffSeconds * 1000);
        }
    }

    /**
     * Writes only entries with String keys, in the map's key order; other keys and their values
     * are skipped, so {1: "a", "b": 2} becomes {"b":2}.
     */
    public void writeMap(JsonWriter writer, ErrorReporter encoder, Map map) throws IOException {
        writer.beginObject();
        Iterator iterator = map.keySet().iterator();

        while(iterator.hasNext()) {
            Object key = iterator.next();
            if (key instanceof String) {
                writer.name((String)key);
                Object item = map.get(key);
                writeValue(writer, encoder, item);
            }
        }

        writer.endObject();
    }

    public void writeDate(JsonWriter writer, ErrorReporter encoder, Date dateValue) throws IOException {
        try {
            // GeometryUtils.format does the formatting; any exception is logged through encoder,
            // and null is written instead, so the value slot is still filled.
            String date = GeometryUtils.format(dateValue);
            writer.rawValue(date);
        } catch (Exception dateError) {
            encoder.log(LogLevel.ERROR, "Error when serializing Date", dateError);
            writer.nullValue();
        }
    }

    public void writeTimeZone(JsonWriter writer, ErrorReporter encoder, TimeZone timeZoneValue) throws IOException {
        try {
            // Writes the zone ID, e.g. "UTC"; any failure is logged, and null is written.
            writer.rawValue(timeZoneValue.getID());
        } catch (Exception zoneError) {
            encoder.log(LogLevel.ERROR, "Error when serializing TimeZone", zoneError);
            writer.nullValue();
        }
    }
}

/*
 * Runs many unrelated callbacks through one object: each interface method the class implements
 * picks a handler, and methods with several handlers choose among them by the integer kind fixed
 * at construction. Every handler casts target to the type it expects, so a target whose type does
 * not fit the kind fails with ClassCastException on the first call. The handlers cover a gzip JSON
 * POST of log batches, campaign cache and schedule checks, chat bot event routing, follow-ups to
 * activity results for many screens, scroll-based paging, analytics listener setup, sign-in
 * completion, deep link routing, crash report cleanup and topic subscription queueing. Both fields
 * are final, so all changing state lives in the targets.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;

import analytics.AnalyticsGateway;

import analyticsevents.EventCallback;

import auth.SignedInUser;

import event.BotEvent;
import botevents.BotSession;

import breadcrumbs.BreadcrumbHandler;

import app.callbacks.GoogleLoginScreen;
import app.callbacks.LoginResponseCallback;

import campaigns.CampaignContent;

import cct.CctBackend;

import cctmodel.LogBatch;
import cctmodel.LogResponseData;
import cctmodel.LogResponses;

import charsets.AppCharsets;

import app.chat.BotEventListener;
import app.chat.BotTask;
import app.chat.ChatFragment;
import app.chat.ChatTask;
import app.chat.ChatUiTask;
import chat.EventDataType;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import perfconfig.RemoteConfigManager;
import remoteconfig.RemoteConfigRegistrar;

import components.DependencyResolver;
import components.InstanceFactory;
import components.QualifiedKey;

import crashanalytics.AnalyticsBridge;
import crashanalytics.AnalyticsEventListener;

import crashlog.CrashLogger;

import deeplinks.PendingLinkData;

import deferred.ComponentProvider;
import deferred.LazyComponent;

import app.dispatch.DispatchRunnable;

import encoding.PayloadEncoder;
import encoding.PayloadEncodingException;

import enums.EnumCompat;

import eventlogging.TimedEventLogger;

import eventstore.EventStore;

import fiam.CampaignCacheClient;
import fiam.ImpressionCache;
import fiam.ImpressionRecord;
import fiam.ImpressionTracker;
import fiam.MessageFilter;
import fiam.ValueHolder;

import fiamproto.FetchResult;

import functional.SimpleAction;
import app.functional.ValueMapper;
import app.functional.ValuePredicate;

import functions.UnaryCallback;

import handlers.PairedHandler;

import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.loginModule.ForgotPasswordScreen;
import in.taldanex.app.activity.loginModule.SocialDetailData;
import in.taldanex.app.activity.loginModule.SplashActivity;
import in.taldanex.app.activity.productModule.BirthdayFlowerCakeScreen;
import in.taldanex.app.activity.productModule.CheckoutScreen;
import in.taldanex.app.activity.productModule.MothersDayScreen;
import in.taldanex.app.activity.productModule.OrderPlacedScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.profileModule.AddressScreen;
import in.taldanex.app.activity.profileModule.CouponScreen;
import in.taldanex.app.activity.profileModule.EditProfile;
import in.taldanex.app.activity.profileModule.MyOrdersActivity;
import in.taldanex.app.activity.profileModule.ReminderScreen;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;
import in.taldanex.app.activity.profileModule.WalletScreen;
import in.taldanex.app.utility.BaseActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jsonencoding.JsonPayloadEncoder;

import json.JsonMapper;

import launcher.ResultLauncher;

import app.listeners2.TaskCompleteListener;

import logging.TransportLog;

import messaging.TopicQueueStore;
import messaging.TopicRequest;
import messaging.TopicSubscriptions;
import messaging.WakefulIntents;

import app.navigation.AppDialogs;
import app.navigation.DeepLinkRouter;
import app.navigation.EncryptedPrefs;

import app.home.OrdersFragment;
import app.home.CancelledOrdersFragment;

import reactive.EmitterSubscriber;
import reactive.EventEmitter;

import app.reflect.TypeReference;

import reports.ReportSender;
import reports.SessionReport;

import com.google.android.play.core.review.ReviewInfo;

import sessions.SessionEvent;
import sessions.SessionEventEncoding;
import sessions.SessionEventLogger;

import time.TimeSource;

import transport.PayloadTransformer;

import triggers.TriggerRegistry;

import app.util.Dispatcher;

/**
 * Single callback object whose behaviour is selected by {@code kind}; {@code target} is the object the
 * selected callback works on.
 */
public final class CallbackDispatcher implements
        InstanceFactory,
        ActivityResultCallback,
        EventStore.Mapper,
        LazyComponent.AvailabilityListener,
        Continuation,
        ValuePredicate,
        SimpleAction,
        ValueMapper,
        EmitterSubscriber,
        SuccessContinuation,
        OnFailureListener,
        PayloadTransformer,
        BotEventListener,
        NavigationView.OnNavigationItemSelectedListener,
        OnSuccessListener,
        NestedScrollView.OnScrollChangeListener,
        OnCompleteListener {

    /**
     * The object each handler casts to its own expected type. Which type is needed depends on both
     * the kind and the interface method that is called.
     */
    public final Object target;
    /**
     * Selector read by the methods that have several branches. The same number means different
     * things in different methods. For example, 0 forwards results in onActivityResult, completes
     * an intent in onComplete and picks the in-app messaging factory in create. The methods with a
     * single handler ignore it: accept, onEvent, onNavigationItemSelected, onSuccess, run, both
     * then methods and onFailure.
     */
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(EventEmitter emitter) {
        // Only checks that the registry's listener is set. It throws NullPointerException when the
        // listener is null and never touches the emitter.
        Objects.requireNonNull(((TriggerRegistry) target).listener);
    }

    /**
     * Handles kind 1 (posts a log batch over HTTP), kind 9 (replaces a Boolean with the campaign
     * content) and kind 11 (writes an impression record); any other kind encodes a session event
     * to bytes. Checked exceptions from any branch pass through rethrow unchanged.
     */
    @Override
    public Object apply(Object arg) {
        try {
            switch (kind) {
                // Failures while sending come back as an HttpResponse instead of an exception: 500
                // when the host cannot be reached while writing, and 400 when encoding or writing
                // the body fails. A 301, 302 or 307 returns the Location URL, other non-200 codes
                // return the bare code, and 200 returns the delay parsed from the body.
                case 1: {
                    CctBackend backend = (CctBackend) target;
                    CctBackend.HttpRequest request = (CctBackend.HttpRequest) arg;
                    Objects.requireNonNull(backend);
                    TransportLog.info("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend instance.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here, so a 301, 302 or 307 is returned below with
                    // its Location turned into a URL.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The body is sent as gzip-compressed JSON. The reply is decompressed below
                    // only when its own Content-Encoding says gzip.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is added only when the request carries a key.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream writes its trailer
                    // before the connection's output stream closes, and both close before the
                    // response code is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        PayloadEncoder encoder = backend.encoder;
                        LogBatch requestBody = request.requestBody;
                        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                        ((JsonPayloadEncoder) encoder).encodeTo(requestBody, out);
                    } catch (ConnectException | UnknownHostException ex) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", ex);
                        return new CctBackend.HttpResponse(500, null, 0L);
                    } catch (PayloadEncodingException | IOException ex) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", ex);
                        return new CctBackend.HttpResponse(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    TransportLog.info("CctTransportBackend", "Status Code: %d", responseCode);
                    TransportLog.debug("CctTransportBackend", "Content-Type: %s",
                            httpURLConnection.getHeaderField("Content-Type"));
                    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s",
                            httpURLConnection.getHeaderField("Content-Encoding"));
                    // Each of the three redirect codes carries the target from the Location header
                    // and a zero delay.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new CctBackend.HttpResponse(responseCode,
                                new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Any other code besides 200, including other 2xx codes, returns with no
                    // redirect and a zero delay.
                    if (responseCode != 200) {
                        return new CctBackend.HttpResponse(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = httpURLConnection.getInputStream()) {
                        InputStream gzipInputStream;
                        // The body is wrapped in a GZIPInputStream only when the server labels it
                        // gzip; otherwise it is read raw.
                        if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                            gzipInputStream = new GZIPInputStream(inputStream);
                        } else {
                            gzipInputStream = inputStream;
                        }
                        try (InputStream responseStream = gzipInputStream) {
                            // The parsed response supplies the delay returned with the status. For
                            // example, a parsed delayMillis of 60000 yields HttpResponse(200,
                            // null, 60000).
                            long delayMillis = ((LogResponseData) LogResponses.parse(
                                    new BufferedReader(new InputStreamReader(responseStream)))).delayMillis;
                            return new CctBackend.HttpResponse(responseCode, null, delayMillis);
                        }
                    }
                }
                case 9: {
                    // Ignores the Boolean argument and returns the target content. In a chain this
                    // replaces a boolean result with the campaign content.
                    CampaignContent content = (CampaignContent) target;
                    Boolean ignored = (Boolean) arg;
                    return content;
                }
                case 11: {
                    // Returns the storage write's result with a completion hook built from this
                    // cache and this record (PairedHandler kind 10), so the hook sees both.
                    ImpressionCache impressionCache = (ImpressionCache) target;
                    ImpressionRecord impressionRecord = (ImpressionRecord) arg;
                    return impressionCache.storage.write(impressionRecord)
                            .doOnComplete(new PairedHandler(impressionCache, impressionRecord, 10));
                }
                default: {
                    // Encodes the event to JSON, logs it under the EventGDTLogger tag and returns
                    // the text's bytes in the app's event charset.
                    SessionEventLogger sessionEventLogger = (SessionEventLogger) target;
                    SessionEvent sessionEvent = (SessionEvent) arg;
                    Objects.requireNonNull(sessionEventLogger);
                    SessionEventEncoding encoding = SessionEventEncoding.INSTANCE;
                    String encoded = ((JsonPayloadEncoder) SessionEventEncoding.ENCODER).encode(sessionEvent);
                    Log.d("EventGDTLogger", "Session Event: " + encoded);
                    byte[] bytes = encoded.getBytes(AppCharsets.EVENT_ENCODING);
                    return bytes;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves apply unchanged in type despite the interface
            // declaring no checked exceptions.
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Kind 6 decides whether a fetched campaign list is still fresh. Any other kind decides
        // whether a campaign's schedule allows it now.
        switch (kind) {
            case 6: {
                CampaignCacheClient cacheClient = (CampaignCacheClient) target;
                FetchResult fetchResult = (FetchResult) obj;
                Objects.requireNonNull(cacheClient);
                long expiryMillis = fetchResult.getExpiryMillis();
                long now = cacheClient.clock.now();
                File file = new File(cacheClient.application.getApplicationContext().getFilesDir(),
                        "fiam_eligible_campaigns_cache_file");
                // An explicit expiry takes precedence over the file age. With expiry 1000, a clock
                // at 999 gives true and a clock at 1000 gives false.
                if (expiryMillis != 0L) {
                    return now < expiryMillis;
                }
                // When there is no expiry and no cache file yet, the result counts as fresh.
                if (!file.exists()) {
                    return true;
                }
                // Without an expiry the cached campaigns stay valid for one day after the file was written.
                return now < TimeUnit.DAYS.toMillis(1L) + file.lastModified();
            }
            default: {
                MessageFilter messageFilter = (MessageFilter) target;
                CampaignContent content = (CampaignContent) obj;
                // When the options say to ignore schedules, every campaign passes without the
                // clock being read.
                if (!messageFilter.options.ignoreSchedule) {
                    TimeSource clock = messageFilter.clock;
                    long startMillis;
                    long endMillis;
                    // The payload type picks which payload holds the time window. A type that
                    // matches neither value rejects the campaign.
                    if (EnumCompat.matches(content.getPayloadType(), 1)) {
                        startMillis = content.getPrimaryPayload().getStartTimeMillis();
                        endMillis = content.getPrimaryPayload().getEndTimeMillis();
                    } else if (EnumCompat.matches(content.getPayloadType(), 2)) {
                        startMillis = content.getExperimentPayload().getStartTimeMillis();
                        endMillis = content.getExperimentPayload().getEndTimeMillis();
                    } else {
                        return false;
                    }
                    long now = clock.now();
                    // Both bounds are exclusive. With start 100 and end 200, a clock at 100 or 200
                    // rejects the campaign and a clock at 150 accepts it.
                    if (!(now > startMillis && now < endMillis)) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public void onEvent(BotEvent botEvent) {
        // Turns bot event names into UI work on the fragment. A null name and any unlisted name
        // are ignored. Each UI case posts its runnable with runOnUiThread only when the returned
        // Activity is non-null, and swallows any exception, so the event is dropped without error
        // when that Activity is null or the call throws.
        ChatFragment chatFragment = (ChatFragment) target;
        int defaultState = ChatFragment.DEFAULT_STATE;
        String name = botEvent.name;
        if (name != null) {
            switch (name) {
                case "agent-ticket-closed":
                    try {
                        // ChatTask kinds 1, 2 and 0, ChatUiTask kinds 0, 2 and 1 and BotTask kinds
                        // 0 and 1 each get the fragment only; the kind selects what the runnable
                        // does.
                        Activity activity = chatFragment.n();
                        if (activity != null) {
                            activity.runOnUiThread(new ChatTask(chatFragment, 1));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "reload-bot":
                    try {
                        Activity activity = chatFragment.n();
                        if (activity != null) {
                            activity.runOnUiThread(new ChatTask(chatFragment, 2));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "image-closed":
                    try {
                        Activity activity = chatFragment.n();
                        if (activity != null) {
                            activity.runOnUiThread(new ChatTask(chatFragment, 0));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "image-opened":
                    try {
                        Activity activity = chatFragment.n();
                        if (activity != null) {
                            activity.runOnUiThread(new ChatUiTask(chatFragment, 0));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "close-bot":
                    try {
                        Activity activity = chatFragment.n();
                        if (activity != null) {
                            activity.runOnUiThread(new BotTask(chatFragment, 0));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "disable-multi-upload":
                    try {
                        Activity activity = chatFragment.n();
                        if (activity != null) {
                            activity.runOnUiThread(new ChatUiTask(chatFragment, 2));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "multi-upload":
                    try {
                        Activity activity = chatFragment.n();
                        if (activity != null) {
                            activity.runOnUiThread(new BotTask(chatFragment, 1));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "yellowai-uid":
                    try {
                        Activity activity = chatFragment.n();
                        if (activity != null) {
                            // Unlike the other UI cases, DispatchRunnable kind 13 receives the
                            // whole bot event along with the fragment.
                            activity.runOnUiThread(new DispatchRunnable(chatFragment, botEvent, 13));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "upload-image": {
                    // Unlike the other cases, this one runs on the calling thread and has no
                    // try/catch. It parses the event data into a map and acts only when the map
                    // holds a String uid.
                    JsonMapper jsonMapper = new JsonMapper();
                    String data = botEvent.data;
                    Type type = new EventDataType().type;
                    Map map = jsonMapper.fromJson(data, new TypeReference<>(type));
                    if (map != null && map.containsKey("uid") && map.get("uid") instanceof String) {
                        String uid = (String) map.get("uid");
                        if (uid == null) {
                            break;
                        }
                        String queryPrefix = BotSession.getInstance().config.queryPrefix;
                        // Appends to the current URL each time. For example, chatUrl "base",
                        // prefix "p" and uid "u7" become "basep&uid=u7&secure=false", which is
                        // then loaded.
                        chatFragment.chatUrl = chatFragment.chatUrl + queryPrefix + "&uid=" + uid + "&secure=false";
                        chatFragment.loadChatUrl();
                    }
                    break;
                }
                case "agent-ticket-connected":
                    try {
                        Activity activity = chatFragment.n();
                        if (activity != null) {
                            activity.runOnUiThread(new ChatUiTask(chatFragment, 1));
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // The kind picks which screen reacts to a returned activity result. Every branch except
        // kind 0 acts only when the result code is -1, Activity.RESULT_OK.
        switch (kind) {
            case 0: {
                UnaryCallback callback = (UnaryCallback) target;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultState = ResultLauncher.DEFAULT_STATE;
                // Forwards every result to the wrapped callback, whatever its code.
                callback.invoke(activityResult);
                return;
            }
            case 18: {
                ForgotPasswordScreen forgotPasswordScreen = (ForgotPasswordScreen) target;
                ActivityResult activityResult = (ActivityResult) obj;
                int zeroValue = ForgotPasswordScreen.ZERO_VALUE;
                Objects.requireNonNull(forgotPasswordScreen);
                // On RESULT_OK this screen finishes and returns RESULT_OK to its own caller with
                // its stored goToScreen value, relaying the navigation request one level up.
                if (activityResult.getResultCode() == -1) {
                    forgotPasswordScreen.setResult(-1, new Intent().putExtra("goToScreen", forgotPasswordScreen.goToScreen));
                    forgotPasswordScreen.finish();
                }
                return;
            }
            case 19: {
                SocialDetailData socialDetailData = (SocialDetailData) target;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultState = SocialDetailData.DEFAULT_FLAG;
                Objects.requireNonNull(socialDetailData);
                // Same relay as kind 18: it finishes with RESULT_OK and passes its own goToScreen
                // value back.
                if (activityResult.getResultCode() == -1) {
                    socialDetailData.setResult(-1, new Intent().putExtra("goToScreen", socialDetailData.goToScreen));
                    socialDetailData.finish();
                }
                return;
            }
            case 22: {
                CheckoutScreen checkoutScreen = (CheckoutScreen) target;
                ActivityResult activityResult = (ActivityResult) obj;
                int zeroValue = CheckoutScreen.ZERO_VALUE;
                Objects.requireNonNull(checkoutScreen);
                // A successful child screen makes the checkout page load its URL again. Kinds 24,
                // 25, 27 and 28 follow the same pattern with their own reload methods.
                if (activityResult.getResultCode() == -1) {
                    checkoutScreen.loadCheckoutUrl();
                }
                return;
            }
            case 24: {
                OrderPlacedScreen orderPlacedScreen = (OrderPlacedScreen) target;
                ActivityResult activityResult = (ActivityResult) obj;
                int baseCount = OrderPlacedScreen.baseCount;
                Objects.requireNonNull(orderPlacedScreen);
                if (activityResult.getResultCode() == -1) {
                    orderPlacedScreen.fetchOrderDetails();
                }
                return;
            }
            case 25: {
                CouponScreen couponScreen = (CouponScreen) target;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultState = CouponScreen.DEFAULT_FLAG;
                Objects.requireNonNull(couponScreen);
                if (activityResult.getResultCode() == -1) {
                    couponScreen.fetchCoupons();
                }
                return;
            }
            case 26: {
                EditProfile editProfile = (EditProfile) target;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultState = EditProfile.DEFAULT_FLAG;
                Objects.requireNonNull(editProfile);
                // Reloads user info only when the child returned a goToScreen extra equal,
                // ignoring case, to "userInfoListener". It reads the result's data Intent, so it
                // expects that extra to be present.
                if (activityResult.getResultCode() == -1
                        && activityResult.getData().getStringExtra("goToScreen").equalsIgnoreCase("userInfoListener")) {
                    editProfile.loadUserInfo();
                }
                return;
            }
            case 27: {
                CancelledOrdersFragment profilePage = (CancelledOrdersFragment) target;
                ActivityResult activityResult = (ActivityResult) obj;
                Objects.requireNonNull(profilePage);
                if (activityResult.getResultCode() == -1) {
                    profilePage.loadCancelledOrders();
                }
                return;
            }
            case 28: {
                OrdersFragment accountPage = (OrdersFragment) target;
                ActivityResult activityResult = (ActivityResult) obj;
                Objects.requireNonNull(accountPage);
                if (activityResult.getResultCode() == -1) {
                    accountPage.fetchOrders();
                }
                return;
            }
            default: {
                // Maps the returned goToScreen value to a screen. Known values open the matching
                // activity, and any other value does nothing. A RESULT_OK result is expected to
                // carry the extra.
                BaseActivity baseActivity = (BaseActivity) target;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultState = BaseActivity.DEFAULT_FLAG;
                Objects.requireNonNull(baseActivity);
                if (activityResult.getResultCode() == -1) {
                    String stringExtra = activityResult.getData().getStringExtra("goToScreen");
                    if (stringExtra.equals("address")) {
                        baseActivity.startActivity(new Intent(baseActivity.context, AddressScreen.class));
                    } else if (stringExtra.equals("wallet")) {
                        baseActivity.startActivity(new Intent(baseActivity.context, WalletScreen.class));
                    } else if (stringExtra.equals("reminder")) {
                        baseActivity.startActivity(new Intent(baseActivity.context, ReminderScreen.class));
                    } else if (stringExtra.equals("home")) {
                        // Resets the stored cart value to "0" before returning to the main screen.
                        EncryptedPrefs.putEncryptedString(baseActivity.context, "cartValue", "0");
                        // FLAG_ACTIVITY_CLEAR_TOP together with finishAffinity ends this activity
                        // and the ones below it in the task that share its affinity, leaving the
                        // main screen as the entry point.
                        baseActivity.startActivity(new Intent(baseActivity.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        baseActivity.finishAffinity();
                    } else if (stringExtra.equals("order")) {
                        // Sets the CurrentOrdersFirstTime flag to "Yes" before opening the orders
                        // list.
                        EncryptedPrefs.putEncryptedString(baseActivity.context, "CurrentOrdersFirstTime", "Yes");
                        baseActivity.startActivity(new Intent(baseActivity.context, MyOrdersActivity.class));
                    } else if (stringExtra.equals("edit-profile")) {
                        baseActivity.startActivity(new Intent(baseActivity.context, EditProfile.class));
                    } else if (stringExtra.equals("coupons")) {
                        baseActivity.startActivity(new Intent(baseActivity.context, CouponScreen.class));
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        // Delegates to a static handler on the home page held in target; the kind plays no part.
        return in.taldanex.app.activity.dashboardModule.InternationalHomePage.handleNavigationItemSelected(
                (in.taldanex.app.activity.dashboardModule.InternationalHomePage) target, item);
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Handles paging while scrolling: kind 21 and the default branch each load the next page
        // when the view reaches its bottom and more products may exist.
        switch (kind) {
            case 21: {
                BirthdayFlowerCakeScreen birthdayScreen = (BirthdayFlowerCakeScreen) target;
                int defaultState = BirthdayFlowerCakeScreen.DEFAULT_FLAG;
                Objects.requireNonNull(birthdayScreen);
                // Load the next page once the bottom is reached while scrolling down.
                if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null && scrollY
                        >= nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight()
                        - nestedScrollView.getMeasuredHeight()
                        && scrollY > oldScrollY && !birthdayScreen.noMoreProducts
                        && Integer.parseInt(birthdayScreen.currentPageCount) >= 30) {
                    // currentPageCount must hold numeric text, because Integer.parseInt is applied
                    // to it on every qualifying scroll.
                    birthdayScreen.fetchProducts(birthdayScreen.nextPageNumber);
                }
                return;
            }
            default: {
                MothersDayScreen mothersDayScreen = (MothersDayScreen) target;
                int defaultValue = MothersDayScreen.DEFAULT_VALUE;
                Objects.requireNonNull(mothersDayScreen);
                // Unlike kind 21, this branch uses the first child, needs scrollY to equal the
                // bottom offset exactly and ignores the scroll direction. With a child of 3000 and
                // a view of 1000, it fires only at scrollY 2000.
                if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()
                        && !mothersDayScreen.noProducts && Integer.parseInt(mothersDayScreen.loaded_count) >= 30) {
                    mothersDayScreen.loadProducts(mothersDayScreen.nextPageNumber);
                }
                return;
            }
        }
    }

    @Override
    public void onAvailable(ComponentProvider provider) {
        // Runs when a deferred component becomes available. Kind 4 connects analytics events to
        // crash breadcrumbs; any other kind stores the provided value in the holder.
        switch (kind) {
            case 4: {
                AnalyticsBridge analyticsBridge = (AnalyticsBridge) target;
                Objects.requireNonNull(analyticsBridge);
                CrashLogger logger = CrashLogger.DEFAULT;
                logger.debug("AnalyticsConnector now available.");
                AnalyticsGateway analyticsGateway = (AnalyticsGateway) provider.get();
                EventCallback eventCallback = new EventCallback(analyticsGateway, 6);
                AnalyticsEventListener eventListener = new AnalyticsEventListener();
                // Registration is tried first under the "clx" origin and, only if that returns
                // null, under "crash". A handle from the fallback is used too, after a warning is
                // logged.
                AnalyticsGateway.ListenerHandle handle = analyticsGateway.registerListener("clx", eventListener);
                if (handle == null) {
                    // Level 3 is Log.DEBUG, so the failed first attempt is logged only when debug
                    // logging is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics",
                                "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                    }
                    handle = analyticsGateway.registerListener("crash", eventListener);
                    if (handle != null) {
                        Log.w("FirebaseCrashlytics",
                                "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                                null);
                    }
                }
                if (handle != null) {
                    logger.debug("Registered Firebase Analytics listener.");
                    Dispatcher dispatcher = new Dispatcher();
                    // The logger is built from the event callback with a 500 millisecond setting.
                    TimedEventLogger eventLogger = new TimedEventLogger(eventCallback, 500, TimeUnit.MILLISECONDS);
                    // Under the bridge's lock, each pending breadcrumb handler is passed in turn
                    // to setEventReceiver on the new dispatcher. The same dispatcher and logger
                    // are then stored in both the listener and the bridge, so code that locks the
                    // bridge sees them set together.
                    synchronized (analyticsBridge) {
                        for (BreadcrumbHandler handler : analyticsBridge.pendingHandlers) {
                            dispatcher.setEventReceiver(handler);
                        }
                        eventListener.breadcrumbDispatcher = dispatcher;
                        eventListener.eventLogger = eventLogger;
                        analyticsBridge.breadcrumbDispatcher = dispatcher;
                        analyticsBridge.eventLogger = eventLogger;
                    }
                } else {
                    // When both attempts return null, the bridge keeps its previous dispatcher and
                    // logger.
                    logger.warn("Could not register Firebase Analytics listener; a listener is already registered.");
                }
                return;
            }
            default: {
                ValueHolder valueHolder = (ValueHolder) target;
                Objects.requireNonNull(valueHolder);
                // Stores whatever provider.get() returns as-is, once for each availability notice.
                valueHolder.value = provider.get();
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 0 completes the wakeful intent held in target, kind 1 finishes Google sign-in, and
        // any other kind launches the in-app review flow for an order.
        switch (kind) {
            case 0:
                WakefulIntents.complete((Intent) target);
                return;
            case 1: {
                GoogleLoginScreen loginScreen = (GoogleLoginScreen) target;
                int defaultState = GoogleLoginScreen.DEFAULT_FLAG;
                Objects.requireNonNull(loginScreen);
                // The social login request goes out only when the task succeeded, a current user
                // exists and the email and login id are both non-empty. Each other case hides the
                // loader and shows the Google fetch error.
                if (task.isSuccessful()) {
                    SignedInUser user = loginScreen.firebaseAuth.getCurrentUser();
                    if (user != null) {
                        loginScreen.userName = user.getDisplayName();
                        loginScreen.email = user.getEmail();
                        loginScreen.loginId = user.getUid();
                        String userEmail = loginScreen.email;
                        if (userEmail != null && !userEmail.isEmpty() && !loginScreen.loginId.isEmpty()) {
                            loginScreen.loginType = "google";
                            loginScreen.showLoading();
                            // These fields are sent to the social login endpoint. The code is
                            // always an empty string, expiry, metaSV and platformId are fixed
                            // strings, and visitorId is read from encrypted preferences under the
                            // "userID" key.
                            HashMap map = new HashMap<>();
                            map.put("profileId", loginScreen.loginId);
                            map.put("name", loginScreen.userName);
                            map.put("email", loginScreen.email);
                            map.put("accessToken", loginScreen.socialToken);
                            map.put("code", "");
                            map.put("visitorId", EncryptedPrefs.getEncryptedString(loginScreen.context, "userID"));
                            map.put("pid", loginScreen.partnerId);
                            map.put("expiry", "1");
                            map.put("providerSystemName", loginScreen.loginType);
                            map.put("metaDID", loginScreen.getAndroidId());
                            map.put("metaAV", loginScreen.buildVersion);
                            map.put("metaSV", "1");
                            map.put("platformId", "2");
                            // The reply is handled asynchronously by LoginResponseCallback, which
                            // holds a reference to the screen.
                            loginScreen.apiService.socialLogin(loginScreen.rsh, "application/json", map)
                                    .enqueue(new LoginResponseCallback(loginScreen));
                        } else {
                            loginScreen.hideLoading();
                            loginScreen.showGoogleFetchError();
                        }
                    } else {
                        loginScreen.hideLoading();
                        loginScreen.showGoogleFetchError();
                    }
                } else {
                    loginScreen.hideLoading();
                    loginScreen.showGoogleFetchError();
                }
                return;
            }
            default: {
                SingleOrderDetail singleOrderDetail = (SingleOrderDetail) target;
                int defaultState = SingleOrderDetail.DEFAULT_STATE;
                Objects.requireNonNull(singleOrderDetail);
                // A successful review request passes its ReviewInfo to the review flow launch,
                // whose completion goes to a shared listener. A failure shows the generic server
                // error toast.
                if (task.isSuccessful()) {
                    ReviewInfo result = (ReviewInfo) task.getResult();
                    singleOrderDetail.networkHelper.launchReviewFlow(singleOrderDetail, result)
                            .addOnCompleteListener(TaskCompleteListener.SINGLE_ORDER_LISTENER);
                } else {
                    singleOrderDetail.showToast(singleOrderDetail.getString(in.taldanex.app.R.string.server_error_text));
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Handles a resolved pending deep link at startup. It builds a campaign string from UTM
        // values and click ids, then opens a product page for "/pd/" paths or hands other paths to
        // the router. With no link or no URI, it calls goHomeDelayed.
        SplashActivity splashActivity = (SplashActivity) target;
        PendingLinkData pendingLink = (PendingLinkData) obj;
        int defaultState = SplashActivity.DEFAULT_FLAG;
        Objects.requireNonNull(splashActivity);
        if (pendingLink != null && pendingLink.getLink() != null) {
            Bundle payload = pendingLink.getUtmParameters();
            Bundle bundle;
            // The UTM bundle is copied, or created empty when absent, so each missing key below
            // reads as an empty string.
            if (payload == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(payload);
            }
            String source = bundle.getString("utm_source", "");
            String campaignName = bundle.getString("utm_campaign", "");
            String medium = bundle.getString("utm_medium", "");
            String content = bundle.getString("utm_content", "");
            String term = bundle.getString("utm_term", "");
            String gclidParameter = pendingLink.getLink().getQueryParameter("gclid");
            String fbclidParameter = pendingLink.getLink().getQueryParameter("fbclid");
            String msclkidParameter = pendingLink.getLink().getQueryParameter("msclkid");
            String gclid = gclidParameter == null ? "" : gclidParameter;
            String fbclid = fbclidParameter == null ? "" : fbclidParameter;
            String msclkid = msclkidParameter != null ? msclkidParameter : "";
            // For example, source "ads", medium "cpc" and only a gclid of "g1" give
            // "s=ads:m=cpc:c=:ct=:t=:g=g1:f=:b=".
            String campaign = "s=" + source + ":m=" + medium + ":c=" + campaignName + ":ct=" + content + ":t=" + term
                    + ":g=" + gclid + ":f=" + fbclid + ":b=" + msclkid;
            String path = pendingLink.getLink().getPath();
            // For a path such as "/shop/pd/123", the product id is "123", the text after the first
            // "/pd/" and before any later one. The rfcid and dz query values become the category
            // and delivery zone and may be null.
            if (path.contains("/pd/")) {
                String productId = path.split("/pd/", -1)[1];
                String categoryId = pendingLink.getLink().getQueryParameter("rfcid");
                String deliveryZoneId = pendingLink.getLink().getQueryParameter("dz");
                Intent intent = new Intent(splashActivity.context, ProductDetailPage.class);
                intent.putExtra("productId", productId);
                intent.putExtra("catId", categoryId);
                intent.putExtra("campaign", campaign);
                intent.putExtra("deliveryZoneId", deliveryZoneId);
                splashActivity.startActivity(intent);
                // The splash finishes right after starting the product page, so Back does not
                // return to it.
                splashActivity.finish();
            } else {
                DeepLinkRouter.routeUrl(path, campaign, splashActivity);
            }
        } else {
            DeepLinkRouter.goHomeDelayed(splashActivity);
        }
    }

    @Override
    public void run() {
        ((ImpressionTracker) target).recorded = true;
    }

    @Override
    public Object then(Task task) {
        // Continuation after a crash report is handed to transport. On success it deletes the
        // report file and returns true even if the deletion fails, logging either outcome. On
        // failure it logs the task's exception and returns false.
        Objects.requireNonNull((ReportSender) target);
        boolean enqueued;
        if (task.isSuccessful()) {
            SessionReport result = (SessionReport) task.getResult();
            CrashLogger logger = CrashLogger.DEFAULT;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.getSessionId());
            File file = result.getReportFile();
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.getPath());
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.getException());
            enqueued = false;
        }
        return enqueued;
    }

    @Override
    public Task then(Object obj) {
        // Subscribes to the topic held in target. The serialized request goes into the store's
        // queue, and a new completion source joins the pending deque kept under that same
        // serialized key. Repeated requests for one topic share the key and each gets its own
        // source, in order of arrival.
        String topic = (String) target;
        TopicSubscriptions subscriptions = (TopicSubscriptions) obj;
        Objects.requireNonNull(subscriptions);
        TopicRequest topicRequest = new TopicRequest("S", topic);
        TopicQueueStore store = subscriptions.store;
        // Store and pending map are locked separately, each only for its own update.
        synchronized (store) {
            store.queue.add(topicRequest.serialized);
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
        synchronized (subscriptions.pendingOperations) {
            String serialized = topicRequest.serialized;
            ArrayDeque<TaskCompletionSource<Void>> deque;
            if (subscriptions.pendingOperations.containsKey(serialized)) {
                deque = subscriptions.pendingOperations.get(serialized);
            } else {
                deque = new ArrayDeque<>();
                subscriptions.pendingOperations.put(serialized, deque);
            }
            deque.add(taskCompletionSource);
        }
        Task task = taskCompletionSource.getTask();
        // Sync starts only after the waiter is registered, so a completion for this key has a
        // source to find. The returned task finishes when that source is completed.
        subscriptions.syncTopics();
        return task;
    }

    @Override
    public Object create(DependencyResolver resolver) {
        // Component factory: kind 0 delegates to the in-app messaging registrar, and any other
        // kind to the remote config registrar with the qualified key as target.
        switch (kind) {
            case 0:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) target, resolver);
            default:
                return RemoteConfigRegistrar.a((QualifiedKey) target, resolver);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Forwards the manager and the exception to a static helper; the kind is ignored.
        RemoteConfigManager.b((RemoteConfigManager) target, exception);
    }

    // Rethrows checked exceptions from apply() without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked Throwable be thrown without a
        // throws clause. The RuntimeException return type lets callers write "throw rethrow(...)"
        // so the compiler sees the branch end.
        throw (T) thrown;
    }
}

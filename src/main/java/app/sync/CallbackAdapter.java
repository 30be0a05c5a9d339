/*
 * Adapts one target object to many callback interfaces from the Android platform, Play Services
 * tasks, Firebase and app libraries. Each instance pairs a target with an integer kind. Each
 * callback method casts the target to the type it expects. The methods that switch on kind pick a
 * branch by it and send any unmatched kind to their default branch, while the rest ignore kind and
 * assume a single target type. If a kind is paired with a target of the wrong type, the mistake
 * surfaces as a ClassCastException when the callback fires, not when the adapter is built.
 */
package app.sync;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.common.api.ApiException;
import app.callback.CacheCallback;
import app.callback.CallbackDispatcher;
import app.campaigns.CachedCampaigns;
import app.campaigns.RecordedImpressions;
import clicks.BackClickListener;
import app.combine.Combiners;
import app.config.ConfigClient;
import app.configmodel.ConfigContainer;
import app.deferred.AvailabilityHandler;
import app.deferred.DeferredValue;
import app.deferred.EmptyDeferred;
import app.dispatch2.TaskDispatcher;
import app.disposable.Disposable;
import app.disposal.DisposableState;
import app.events.Event;
import app.events.EventTransport;
import app.functions.Action;
import app.functional.ValueMapper;
import app.fusion.FlowConvertible;
import app.guard.SyncGuard;
import app.handlers.ValueCheck;
import app.handlers.ValueConsumer;
import com.google.android.gms.auth.api.identity.Identity;
import app.inapp.AddressAdapter;
import app.inapp.CampaignCache;
import app.inapp.DisplayTask;
import app.inapp.ErrorLoggers;
import app.inapp.FetchMapper;
import app.inapp.HomeNavigator;
import app.inapp.ListenerRegistry;
import app.inapp.MessageCallbacks;
import app.inapp.StreamLoggers;
import app.inapp.TriggerMapper;
import app.installations.InstallationToken;
import app.listeners.ResultListener;
import app.loaders.CacheLoader;
import app.logging.InAppLogger;
import app.model.BannerMessage;
import app.model.CardMessage;
import app.model.ImageOnlyMessage;
import app.model.InAppMessage;
import app.model.ModalMessage;
import app.navigation.DeepLinkRouter;
import app.operators.CallableStream;
import app.operators.CreatedStream;
import app.operators.EmptyStream;
import app.operators.ObserveOnStream;
import app.operators.StreamToFlow;
import app.operators.ZippedStream;
import app.prompt.UpdatePromptTask;
import app.proxy.DeferredProxy;
import app.shared.SharedCallbacks;
import app.store.ContinuationAdapter;
import app.store.EventStore;
import app.store.StoreMetrics;
import app.streams.FlowStream;
import app.streams.OptionalEmitter;
import app.streams.OptionalSource;
import app.streams.OptionalStream;
import app.streams.StreamScheduler;
import app.tasks.TaskBridge;
import app.topics.RegistrationRpc;
import app.topics.TopicSubscriber;
import app.transport.TransportRecord;
import app.transport.TransportSender;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import com.adobe.marketing.mobile.AdobeCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import in.taldanex.app.activity.dashboardModule.MainActivity;
import in.taldanex.app.activity.loginModule.LoginScreen;
import in.taldanex.app.activity.loginModule.SplashActivity;
import in.taldanex.app.activity.productModule.AddReviewsScreen;
import in.taldanex.app.activity.productModule.AllReviewsScreen;
import in.taldanex.app.activity.productModule.AnniversaryScreen;
import in.taldanex.app.activity.productModule.FathersDayScreen;
import in.taldanex.app.activity.productModule.OrderPlacedScreen;
import in.taldanex.app.activity.productModule.ProductDetailPage;
import in.taldanex.app.activity.profileModule.AddEditAddressScreen;
import in.taldanex.app.activity.profileModule.AddressScreen;
import in.taldanex.app.activity.profileModule.OfferList;
import in.taldanex.app.activity.profileModule.ReminderScreen;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class CallbackAdapter implements SyncGuard.Section, ResultListener, DeferredValue, Continuation, Action, ValueMapper, OnSuccessListener, MessageCallbacks.Callback, SuccessContinuation, ActivityResultCallback, OnFailureListener, NestedScrollView.OnScrollChangeListener, AdobeCallback {

    /**
     * Branch selector read only by the switching methods; apply, whenAvailable, dispatchBytes,
     * onFailure, run and call never read it.
     */
    public final int kind;
    /**
     * Cast afresh on every callback, so it must match the type the chosen kind expects in that
     * method.
     */
    public final Object target;

    /**
     * The second argument becomes kind; for example new CallbackAdapter(eventStore, 0), used as a
     * guarded section, makes execute() return eventStore.cleanUp().
     */
    public CallbackAdapter(Object target, int method) {
        this.kind = method;
        this.target = target;
    }

    /**
     * Builds the campaign fetch flow for one trigger string from three parts: an optional cache
     * read, an impressions stream that cannot fail, and the installation id and token zipped on
     * the background scheduler. It then picks the cache-first or the service-only path.
     */
    @Override
    public Object apply(final Object value) {
        // The target must be an AddressAdapter and value a String; a null campaignCache fails at
        // requireNonNull before any stream is built.
        AddressAdapter manager = (AddressAdapter) this.target;
        String socialDataStr = (String) value;
        CampaignCache campaignCache = manager.campaignCache;
        Objects.requireNonNull(campaignCache);
        CacheLoader cacheLoader = new CacheLoader(campaignCache, 1);
        // The CacheLoader callable is tried first; storage is parsed and handed to CacheCallback
        // only if it yields nothing. Read errors are logged and turned into an empty result, so a
        // failed read acts like a miss and lets the cache-first path fall through to the service.
        OptionalStream cacheRead = new CallableStream<>(cacheLoader)
                .switchIfEmpty(campaignCache.storage.read(CachedCampaigns.parser()).doOnSuccess(new CacheCallback(campaignCache, 1)))
                .filter(new CallbackDispatcher(campaignCache, 6))
                .doOnError(new ValueConsumer(campaignCache, 0))
                .doOnSuccess(StreamLoggers.CACHE_HIT)
                .doOnError(ErrorLoggers.CACHE_READ_ERROR)
                .onErrorResumeNext(EmptyStream.INSTANCE);
        ValueConsumer cacheWriter = new ValueConsumer(manager, 2);
        ValueCheck campaignCheck = new ValueCheck(manager, 7);
        TriggerMapper triggerMapper = new TriggerMapper(manager, socialDataStr, 0);
        FetchMapper fetchMapper = new FetchMapper(manager, socialDataStr, campaignCheck, triggerMapper, SharedCallbacks.RESPONSE_HANDLER);
        // A read error is logged, and both the empty and the error case yield
        // RecordedImpressions.defaultInstance(), so the fetch always receives an impressions
        // value.
        OptionalStream impressions = manager.impressionStore.loadAll()
                .doOnError(ErrorLoggers.IMPRESSION_READ_ERROR)
                .defaultIfEmpty(RecordedImpressions.defaultInstance())
                .onErrorResumeNext(OptionalStream.just(RecordedImpressions.defaultInstance()));
        // The id and token tasks are each wrapped with manager.executor in a TaskBridge and
        // exposed as a CreatedStream so they can be zipped below.
        Task<String> idTask = manager.installations.getId();
        Executor idExecutor = manager.executor;
        TaskBridge idBridge = new TaskBridge(idTask, idExecutor, 7);
        CreatedStream idStream = new CreatedStream<>(idBridge);
        Task<InstallationToken> tokenTask = manager.installations.getToken(false);
        Executor tokenExecutor = manager.executor;
        TaskBridge tokenBridge = new TaskBridge(tokenTask, tokenExecutor, 7);
        CreatedStream tokenStream = new CreatedStream<>(tokenBridge);
        Combiners.ArrayCombiner combiner = new Combiners.ArrayCombiner<>(SharedCallbacks.ID_TOKEN_COMBINER);
        OptionalSource[] sources = {idStream, tokenStream};
        ZippedStream zipped = new ZippedStream<>(sources, combiner);
        StreamScheduler scheduler = manager.schedulers.background;
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Work after the zip moves onto the background scheduler; a null scheduler fails at once
        // with "scheduler is null" rather than inside the stream.
        ObserveOnStream installationData = new ObserveOnStream<>(zipped, scheduler);
        // Both paths below flatMap the impressions value through this function, which also holds
        // installationData; its output then goes through fetchMapper.
        StreamFunction fetchFunction = new StreamFunction(manager, installationData, 6);
        HomeNavigator homeNavigator = manager.homeNavigator;
        // The condition checks freshInstall first: on a fresh install only the "ON_FOREGROUND"
        // trigger forces a service fetch, whatever testDevice says; otherwise testDevice alone
        // decides. For example freshInstall true, testDevice true and any other trigger still
        // takes the cache path.
        FlowStream result;
        // Test devices and fresh installs skip the cache and fetch from the service.
        if (homeNavigator.freshInstall ? socialDataStr.equals("ON_FOREGROUND") : homeNavigator.testDevice) {
            InAppLogger.info(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                    Boolean.valueOf(manager.homeNavigator.testDevice), Boolean.valueOf(manager.homeNavigator.freshInstall)));
            // On this path the fetched response is never passed to cacheWriter, so the cache is
            // left as it was.
            OptionalStream serviceFetch = impressions.flatMap(fetchFunction).flatMap(fetchMapper);
            // A stream that can convert itself supplies its own flow; any other stream is wrapped
            // in StreamToFlow. The else branch applies the same rule.
            result = serviceFetch instanceof FlowConvertible ? ((FlowConvertible) serviceFetch).toFlow() : new StreamToFlow<>(serviceFetch);
        } else {
            InAppLogger.debug("Attempting to fetch campaigns using cache");
            // Cached campaigns win when present. Only an empty cache read triggers the service
            // fetch, and its response is written by cacheWriter before fetchMapper sees it.
            OptionalStream cachedFetch = cacheRead.switchIfEmpty(impressions.flatMap(fetchFunction).doOnSuccess(cacheWriter)).flatMap(fetchMapper);
            result = cachedFetch instanceof FlowConvertible ? ((FlowConvertible) cachedFetch).toFlow() : new StreamToFlow<>(cachedFetch);
        }
        return result;
    }

    /**
     * Under the proxy's monitor, a handler that arrives while the delegate is still an
     * EmptyDeferred is also kept in pendingHandlers. In every case it is passed to the current
     * delegate. Holding the monitor across the check and the call keeps the two steps together
     * with respect to other code synchronized on the proxy.
     */
    @Override
    public void whenAvailable(AvailabilityHandler purgeCallback) {
        DeferredProxy purgeLooper = (DeferredProxy) this.target;
        synchronized(purgeLooper) {
            if (purgeLooper.delegate instanceof EmptyDeferred) {
                purgeLooper.pendingHandlers.add(purgeCallback);
            }
            purgeLooper.delegate.whenAvailable(purgeCallback);
        }
    }

    /**
     * Wraps the raw bytes with Event.ofBytes and sends them with the shared result handler. The
     * target is cast to both EventTransport and TransportSender, so it must implement both.
     */
    public void dispatchBytes(byte[] body) {
        EventTransport transport;
        Event data;

        transport = (EventTransport) this.target;
        data = Event.ofBytes(body);
        ((TransportSender) transport).send(data, SharedCallbacks.SEND_RESULT_HANDLER);
    }

    /**
     * Kind 0 returns the event store's cleanUp() result and kind 2 returns the collected metrics.
     * Kind 1 resets metrics on an OccasionScreen and returns null. Any other kind treats the
     * target as ServiceComponents, reschedules each pending record from its storage and returns
     * null.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 0: return ((EventStore) this.target).cleanUp();
            case 1: ((OccasionScreen) this.target).metrics.reset(); return null;
            case 2: return ((StoreMetrics) this.target).collect();
            default:
                ServiceComponents host = (ServiceComponents) this.target;
                for (TransportRecord record : host.storage.getPendingRecords()) {
                    // Every pending record restarts at attempt 1, whatever count it had before.
                    host.cache.schedule(record, 1);
                }
                break;
        }
        return null;
    }

    /**
     * Routes an activity result to the screen chosen by kind. Every branch except 19 acts only
     * when the result code is -1 (Activity.RESULT_OK), so a cancelled screen leaves its caller
     * unchanged.
     */
    @Override
    public void onActivityResult(Object object) {
        switch (this.kind) {
            case 19:
                LoginScreen loginScreen = (LoginScreen) this.target;
                ActivityResult activityResult = (ActivityResult) object;
                Objects.requireNonNull(loginScreen);
                try {
                    // Reads the phone-number hint; an ApiException from reading the intent is
                    // caught and logged below, and nothing else happens.
                    String phoneNumber = Identity.getSignInClient(loginScreen).getPhoneNumberFromIntent(activityResult.getData());
                    // The country-code prefix is removed by length, and 3 characters are dropped
                    // when countryCode is empty. For example, with countryCode "+1" the hint
                    // "+15550001234" becomes "5550001234".
                    int lastCountLength = 3;
                    if (!loginScreen.countryCode.isEmpty()) {
                        lastCountLength = loginScreen.countryCode.length();
                    }
                    // A null hint, or one of four characters or fewer, is ignored: the field stays
                    // empty and validation does not run.
                    if (phoneNumber != null && phoneNumber.length() > 4) {
                        String subPhoneNumber = phoneNumber.substring(lastCountLength);
                        loginScreen.emailMobileInput.setText(subPhoneNumber);
                        loginScreen.validateAndContinue();
                    }
                    break;
                } catch (ApiException pse) {
                    pse.printStackTrace();
                    Log.e("phone hint", "Error : " + ((Throwable) pse).getMessage());
                    break;
                }
            case 21:
                AllReviewsScreen allReviewsScreen = (AllReviewsScreen) this.target;
                ActivityResult result = (ActivityResult) object;
                Objects.requireNonNull(allReviewsScreen);
                if (result.getResultCode() == -1) {
                    allReviewsScreen.loadReviewsPage(1);
                }
                break;
            case 25:
                ProductDetailPage productDetailPage = (ProductDetailPage) this.target;
                ActivityResult activityResults = (ActivityResult) object;
                Objects.requireNonNull(productDetailPage);
                if (activityResults.getResultCode() == -1) {
                    // Acts only when the "goToScreen" extra equals "review", ignoring case. The
                    // analytics event is logged first, then AddReviewsScreen opens with the
                    // product's name, id, image, price, detail and category.
                    if (activityResults.getData().getStringExtra("goToScreen").equalsIgnoreCase("review")) {
                        productDetailPage.analyticsTracker.logEvent(productDetailPage.context, productDetailPage.categoryId, productDetailPage.productsParam, productDetailPage.price, productDetailPage.priceText.getText().toString(), "write a review");
                        Intent addReviewIntent = new Intent(productDetailPage.context, AddReviewsScreen.class);
                        addReviewIntent.putExtra("productName", productDetailPage.productName);
                        addReviewIntent.putExtra("productId", productDetailPage.productId);
                        addReviewIntent.putExtra("productImage", productDetailPage.productImage);
                        addReviewIntent.putExtra("totalPrice", productDetailPage.price);
                        addReviewIntent.putExtra("productDetail", productDetailPage.productsParam);
                        addReviewIntent.putExtra("pCategoryId", productDetailPage.categoryId);
                        productDetailPage.startActivity(addReviewIntent);
                    }
                    break;
                }
                break;
            case 26:
                AddEditAddressScreen addEditAddressScreen = (AddEditAddressScreen) this.target;
                ActivityResult activityResultx = (ActivityResult) object;
                Objects.requireNonNull(addEditAddressScreen);
                if (activityResultx.getResultCode() == -1) {
                    // setOnClickListener replaces any earlier listener, so the save button now
                    // runs a BackClickListener of kind 21.
                    addEditAddressScreen.saveLayout.setOnClickListener(new BackClickListener(addEditAddressScreen, 21));
                }
                break;
            case 27:
                AddressScreen addressScreen = (AddressScreen) this.target;
                ActivityResult activityResultxx = (ActivityResult) object;
                Objects.requireNonNull(addressScreen);
                if (activityResultxx.getResultCode() == -1) {
                    // For "deleteAddressList" the existing adapter is only told to redraw; any
                    // other goToScreen value refetches the addresses. This match is
                    // case-sensitive, unlike the review branch.
                    if (activityResultxx.getData().getStringExtra("goToScreen").equals("deleteAddressList")) {
                        addressScreen.addressAdapter.notifyDataSetChanged();
                    } else {
                        addressScreen.fetchAddresses();
                    }
                }
                break;
            case 28:
                OfferList offerList = (OfferList) this.target;
                ActivityResult activityResultxxx = (ActivityResult) object;
                Objects.requireNonNull(offerList);
                if (activityResultxxx.getResultCode() == -1) {
                    offerList.checkNetworkAndLoad();
                }
                break;
            default:
                ReminderScreen reminderScreen = (ReminderScreen) this.target;
                ActivityResult activityResultxxxx = (ActivityResult) object;
                Objects.requireNonNull(reminderScreen);
                if (activityResultxxxx.getResultCode() == -1) {
                    // Same rule as the address branch: "deleteReminderList" redraws the adapter,
                    // and any other value refetches the reminders.
                    if (activityResultxxxx.getData().getStringExtra("goToScreen").equals("deleteReminderList")) {
                        reminderScreen.reminderAdapter.notifyDataSetChanged();
                    } else {
                        reminderScreen.fetchReminders();
                    }
                }
                break;
        }
    }

    /**
     * Loads the next page only at the exact bottom, where scrollY equals the content height minus
     * the viewport height; a 2400 px child in an 800 px view triggers only at scrollY 1600. The
     * screen must also not be flagged as finished, and its currentPageCount, parsed as an integer,
     * must be at least 30, so a shorter page stops further loads.
     */
    @Override
    public void onScrollChange(final NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (this.kind) {
            case 22:
                AnniversaryScreen anniversaryScreen = (AnniversaryScreen) this.target;
                Objects.requireNonNull(anniversaryScreen);
                if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && !anniversaryScreen.noMoreProducts && Integer.parseInt(anniversaryScreen.currentPageCount) >= 30) {
                    // Kind 22 uses the screen's nextPage and its noMoreProducts flag.
                    anniversaryScreen.loadProducts(anniversaryScreen.nextPage);
                }
                break;
            default:
                FathersDayScreen fathersDayScreen = (FathersDayScreen) this.target;
                Objects.requireNonNull(fathersDayScreen);
                if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() && !fathersDayScreen.isEmptyResult && Integer.parseInt(fathersDayScreen.currentPageCount) >= 30) {
                    // Every other kind uses pageNumber and the isEmptyResult flag instead.
                    fathersDayScreen.loadProducts(fathersDayScreen.pageNumber);
                }
                break;
        }
    }

    /**
     * A failed dynamic-link lookup is logged as a warning, and the splash screen falls back to
     * DeepLinkRouter.goHomeDelayed, so startup continues without the link.
     */
    @Override
    public void onFailure(Exception exception) {
        SplashActivity splashActivity = (SplashActivity) this.target;
        Objects.requireNonNull(splashActivity);
        Log.w("dynamicLink", "getDynamicLink:onFailure", (Throwable) exception);
        DeepLinkRouter.goHomeDelayed(splashActivity);
    }

    @Override
    public void onSuccess(Object overrideIVS) {
        switch (this.kind) {
            case 11:
                // Delivers at most once: the emitter slot is swapped to DISPOSED, so a repeat
                // call, or a call after disposal, finds DISPOSED and sends nothing. A null value
                // goes downstream as a NullPointerException error. The disposable previously in
                // the slot is disposed in finally, even if the downstream throws.
                CreatedStream.Emitter emitter = (CreatedStream.Emitter) (OptionalEmitter) this.target;
                Object pendingRequest = emitter.get();
                DisposableState assetsTargetID = DisposableState.DISPOSED;
                if (pendingRequest != assetsTargetID) {
                    Disposable lastObservable = (Disposable) emitter.getAndSet(assetsTargetID);
                    if (lastObservable != assetsTargetID) {
                        try {
                            if (overrideIVS == null) {
                                Throwable error = new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources.");
                                emitter.downstream.onError(error);
                            } else {
                                emitter.downstream.onSuccess(overrideIVS);
                            }
                        } finally {
                            if (lastObservable != null) {
                                lastObservable.dispose();
                            }
                        }
                    }
                }
                // Completion is signalled afterwards in every case, including when nothing was
                // delivered.
                emitter.onComplete();
                break;
            case 14:
                FirebaseMessaging messaging = (FirebaseMessaging) this.target;
                TopicSubscriber subscriber = (TopicSubscriber) overrideIVS;
                // Topic sync starts only when the messaging instance has auto-init enabled;
                // otherwise the subscriber is left alone.
                if (messaging.isAutoInitEnabled()) {
                    subscriber.startSyncIfNeeded();
                }
                break;
            default:
                // An update-check result of 2 (UpdateAvailability.UPDATE_AVAILABLE in Play Core)
                // registers the listener and posts the prompt; any other availability value does
                // nothing.
                MainActivity mainActivity = (MainActivity) this.target;
                AppUpdateInfo displayMetrics = (AppUpdateInfo) overrideIVS;
                Objects.requireNonNull(mainActivity);
                if (displayMetrics.updateAvailability() == 2) {
                    // The listener follows the update's install state from here on. The prompt
                    // itself runs on the UI handler.
                    mainActivity.appUpdateManager.registerListener(mainActivity.updateListener);
                    // Posting also defers the prompt until this callback returns, even when it
                    // already runs on the main thread.
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new UpdatePromptTask(mainActivity, displayMetrics));
                }
                break;
        }
    }

    /**
     * Records and announces an in-app message display. Test messages skip impression tracking and
     * logging, but registered listeners are notified either way.
     */
    @Override
    public void run() {
        DisplayTask displayTask = (DisplayTask) this.target;
        MessageCallbacks callbacks = displayTask.callbacks;
        InAppMessage message = displayTask.message;
        Objects.requireNonNull(callbacks);
        if (!message.campaignMetadata.testMessage) {
            // The tracker task's success is handled on callbacks.executor by a TaskBridge of kind
            // 9 holding the message.
            callbacks.impressionTracker.track().addOnSuccessListener(callbacks.executor, new TaskBridge(callbacks, message, 9));
            // The impression counts as a conversion only when the message offers no valid action;
            // a card needs both its primary and secondary actions invalid. An unknown type logs an
            // error and keeps conversion false.
            boolean conversion = false;
            switch (message.messageType) {
                case CARD:
                    CardMessage card = (CardMessage) message;
                    boolean noPrimaryAction = !callbacks.isValidAction(card.primaryAction);
                    boolean noSecondaryAction = !callbacks.isValidAction(card.secondaryAction);
                    if (noPrimaryAction && noSecondaryAction) {
                        conversion = true;
                    }
                    break;
                case MODAL:
                    conversion = !callbacks.isValidAction(((ModalMessage) message).action);
                    break;
                case BANNER:
                    conversion = !callbacks.isValidAction(((BannerMessage) message).action);
                    break;
                case IMAGE_ONLY:
                    conversion = !callbacks.isValidAction(((ImageOnlyMessage) message).action);
                    break;
                default:
                    String str = "FIAM.Headless";
                    Log.e(str, "Unable to determine if impression should be counted as conversion.");
                    break;
            }
            callbacks.logImpression(message, "fiam_impression", conversion);
        }
        ListenerRegistry registry = callbacks.listenerRegistry;
        // Each listener entry gets its own TaskDispatcher of kind 12 on the registry's executor.
        for (ListenerRegistry.ListenerEntry entry : registry.listeners.values()) {
            Executor executor = registry.executor;
            Objects.requireNonNull(entry);
            executor.execute(new TaskDispatcher(entry, message, 12));
        }
    }

    /**
     * Kind 7 counts the latch down whatever the task's outcome, so a waiter is released on failure
     * too. Kind 8 copies the outcome into a TaskCompletionSource. Any other kind parses a
     * registration reply bundle into a token string.
     */
    @Override
    public Object then(Task task) {
        Object result;
        try {
            switch (this.kind) {
                case 7:
                    ((CountDownLatch) this.target).countDown();
                    result = null;
                    break;
                case 8:
                    TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
                    if (task.isSuccessful()) {
                        completionSource.setResult(task.getResult());
                    } else if (task.getException() != null) {
                        completionSource.setException(task.getException());
                    } else {
                        // A task with neither success nor an exception is treated as cancelled and
                        // reported as a CancellationException.
                        completionSource.setException(new java.util.concurrent.CancellationException("Task was cancelled"));
                    }
                    result = null;
                    break;
                default:
                    Objects.requireNonNull((RegistrationRpc) this.target);
                    // getResult(IOException.class) rethrows an IOException from a failed task
                    // unchanged; other failures arrive wrapped in a runtime exception.
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle != null) {
                        // Keys are read in a fixed order: "registration_id" wins, then
                        // "unregistered", and "error" is checked only when both are absent. An
                        // error of "RST" fails with INSTANCE_ID_RESET, and any other error fails
                        // with its own text. A bundle with none of the three keys is logged and
                        // fails with SERVICE_NOT_AVAILABLE, as does a null bundle.
                        String token = bundle.getString("registration_id");
                        if (token != null) {
                            result = token;
                        } else {
                            token = bundle.getString("unregistered");
                            if (token != null) {
                                result = token;
                            } else {
                                String error = bundle.getString("error");
                                if ("RST".equals(error)) {
                                    throw new IOException("INSTANCE_ID_RESET");
                                }
                                if (error != null) {
                                    throw new IOException(error);
                                }
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, (Throwable) new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                    } else {
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    break;
            }
        } catch (Throwable localThrowable) {
            // Any throwable, including a checked IOException, leaves through rethrow without
            // wrapping, so callers see the original type.
            throw rethrow(localThrowable);
        }
        return result;
    }

    /**
     * Kind 16 ignores its Void input and loads the fetched and activated config stores.
     * whenAllComplete finishes once both loads end, whether they succeed or fail, and then
     * ContinuationAdapter kind 3 runs on remoteConfig.executor with both tasks. Any other kind
     * passes the held FetchResponse on as an already-completed task.
     */
    @Override
    public Task then(Object overlayFrame) {
        switch (this.kind) {
            case 16:
                ConfigClient remoteConfig = (ConfigClient) this.target;
                Void requiredRequest = (Void) overlayFrame;
                Task<ConfigContainer> fetchTask = remoteConfig.fetchedStore.load();
                Task<ConfigContainer> fetchedContent = remoteConfig.activatedStore.load();
                return Tasks.whenAllComplete(fetchTask, fetchedContent).continueWithTask(remoteConfig.executor, new ContinuationAdapter(remoteConfig, fetchTask, fetchedContent, 3));
            default:
                com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse pushNameTokenRequest = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) this.target;
                ConfigContainer userConfig = (ConfigContainer) overlayFrame;
                return Tasks.forResult(pushNameTokenRequest);
        }
    }

    @Override
    public void call(Object value) {
        OrderPlacedScreen orderPlacedScreen = (OrderPlacedScreen) this.target;
        String orderId = (String) value;
        Objects.requireNonNull(orderPlacedScreen);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type only lets callers write throw rethrow(t) for the compiler; the method
        // never returns.
        throw (T) thrown;
    }
}

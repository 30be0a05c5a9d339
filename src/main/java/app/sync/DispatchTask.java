/*
 * Each instance holds one small operation and its two captured objects, `first` and `second`, cast
 * back to concrete types when it runs. `apply` and `run` pick a branch by `type`, while `onEvent`,
 * `onSuccess`, `call` and `c` ignore it. One `apply` branch builds a `DispatchTask` of type 9,
 * which falls into the default `apply` branch: the type 8 branch uses it to bump a campaign's
 * usage counter.
 */
package app.sync;

import android.database.sqlite.SQLiteDatabase;

import callbacks.CallbackTask;

import campaign.CampaignResponse;
import campaign.ImpressionList;

import chains.FlatMapSource;
import chains.JustSource;
import chains.MapSource;
import chains.ResumeSource;
import chains.SwitchSource;

import com.google.android.gms.tasks.OnSuccessListener;

import encoding.PayloadEncoding;

import app.callback.CallbackDispatcher;
import events.Clicks;
import events.EngagementEvent;
import events.EventType;
import events.ForwardingTask;

import app.functional.ValueMapper;
import functional.VoidAction;

import hooks.Hook;
import hooks.HookEvent;

import inapp.AddressAdapter;
import inapp.BannerCardAdapter;
import inapp.BannerNavigator;
import inapp.ClickHandler;
import inapp.ErrorHandler;
import inapp.ImpressionCache;
import inapp.LimitTracker;
import inapp.ListenerRegistry;
import inapp.Mappers;
import inapp.ResponseHolder;
import inapp.StreamFunctions;
import inapp.UsageCounter;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import app.events.DispatchCallback;
import app.events.SwitchHandler;

import listeners.SuccessTask;

import logging.Logger;

import metrics.DroppedEvent;

import model.CampaignRef;
import model.DisplayMessage;

import operators.FallbackSource;
import operators.FlatMappedSource;
import operators.MappedSource;
import operators.OperatorDefaults;
import operators.SingleValue;

import protobuf.ProtoMap;
import protobuf.ProtoMessage;

import providers.CacheTask;
import providers.DeferredSource;
import providers.SourceTask;

import reactive.Pipeline;

import store.SqlEventStore;

import sync.SyncGuard;

import tasks.QueuedTask;

import transport.EventContext;

import work.Worker;

// One class standing for several lambda bodies; "type" selects which one runs.
public final class DispatchTask implements SyncGuard.GuardedBlock, SqlEventStore.DbFunction, Hook.Listener, VoidAction, ValueMapper, OnSuccessListener, io.sentry.util.b_2.a_2, Worker.Job {
    /**
     * Selects the branch in `apply` and `run`; a value with no matching case falls to that
     * method's default branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The argument order (first, second, type) differs from the field order; callers must pass
     * `type` last.
     */
    public DispatchTask(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // app.functional.ValueMapper
    public final Object apply(Object obj) {
        switch (this.type) {
            case 1: {
                SqlEventStore eventStore = (SqlEventStore) this.first;
                EventContext eventContext = (EventContext) this.second;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding encoding = SqlEventStore.DEFAULT_ENCODING;
                // A null id means no context row exists, so the event query below is skipped and
                // FALSE is returned.
                Long contextId = eventStore.getContextId(database, eventContext);
                if (contextId == null) {
                    return Boolean.FALSE;
                }
                // `LIMIT 1` stops at the first matching event, so only existence is checked; the
                // result is whatever `SwitchHandler.reportCallback` makes of the cursor.
                return SqlEventStore.tryWithCursor(eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), SwitchHandler.reportCallback);
            }
            case 6: {
                AddressAdapter adapter = (AddressAdapter) this.first;
                Pipeline impressionsSource = (Pipeline) this.second;
                ImpressionList impressions = (ImpressionList) obj;
                Pipeline result;
                // With data collection off, no fetch chain is built at all and the caller gets a
                // single empty response.
                if (!adapter.dataCollection.isEnabled()) {
                    Logger.info("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    result = new SingleValue<>(AddressAdapter.emptyResponse());
                } else {
                    // Stages run in the order written: the impressions source is mapped, then
                    // flat-mapped with the impressions given here, and the chain falls back to a
                    // single empty response; later stages take the first value and then pass it
                    // through the adapter's task and the campaign cache.
                    Pipeline fetched = new FallbackSource<>(new FlatMappedSource<>(new MappedSource<>(impressionsSource, DispatchCallback.INSTANCE), new CallbackTask(adapter, impressions, 8)), new SingleValue<>(AddressAdapter.emptyResponse())).andThen(Mappers.FIRST).andThen(new SourceTask(adapter, 2)).andThen(new CacheTask(adapter.campaignCache, 3));
                    // After the navigator forwarding step, results are checked by `VALIDATOR`, and
                    // `FALLBACK` is used when the chain yields nothing.
                    result = fetched.andThen(new ForwardingTask(adapter.navigator, 3)).observe(StreamFunctions.VALIDATOR).orElse(OperatorDefaults.FALLBACK);
                }
                return result;
            }
            case 8: {
                LimitTracker tracker = (LimitTracker) this.first;
                CampaignRef campaign = (CampaignRef) this.second;
                BannerNavigator counters = (BannerNavigator) obj;
                BannerNavigator defaultLimits = LimitTracker.DEFAULT_LIMITS;
                // A campaign with no stored counter starts from a fresh `tracker.newCounter()`
                // rather than null.
                UsageCounter counter = counters.getCounterOrDefault(campaign.getId(), tracker.newCounter());
                Objects.requireNonNull(counter, "The item is null");
                // The counter flows through `BannerCardAdapter`, switches to a fresh counter when
                // that source is empty, and is then mapped by a type 9 `DispatchTask` that
                // increments it into `counters`; failures are handed to `CallbackDispatcher`.
                return new ResumeSource<>(new MapSource<>(new SwitchSource<>(new FlatMapSource<>(new JustSource<>(counter), new BannerCardAdapter(tracker, campaign, 1)), new JustSource<>(tracker.newCounter())), new DispatchTask(counters, campaign, 9)), new CallbackDispatcher(tracker, 11), false);
            }
            default: {
                BannerNavigator counters = (BannerNavigator) this.first;
                CampaignRef campaign = (CampaignRef) this.second;
                UsageCounter counter = (UsageCounter) obj;
                BannerNavigator defaultLimits = LimitTracker.DEFAULT_LIMITS;
                // Each direct write to builder.instance is preceded by copyOnWrite. The count is
                // cleared and set one higher, so 4 becomes 5; the start stays.
                ProtoMessage.Builder counterBuilder = UsageCounter.newBuilder(counter);
                counterBuilder.copyOnWrite();
                UsageCounter.clearCount((UsageCounter) counterBuilder.instance);
                long count = counter.getCount();
                counterBuilder.copyOnWrite();
                UsageCounter.setCount((UsageCounter) counterBuilder.instance, count + 1);
                UsageCounter updatedCounter = (UsageCounter) counterBuilder.build();
                // A builder over the existing counters map gets the updated counter stored under
                // the campaign id, replacing any earlier entry for that id.
                ProtoMessage.Builder countersBuilder = BannerNavigator.newBuilder(counters);
                String id = campaign.getId();
                // A null campaign id throws here, before any map write.
                Objects.requireNonNull(id);
                countersBuilder.copyOnWrite();
                ((ProtoMap) BannerNavigator.mutableCounters((BannerNavigator) countersBuilder.instance)).put(id, updatedCounter);
                return countersBuilder.build();
            }
        }
    }

    @Override // hooks.Hook.Listener
    public final void onEvent(HookEvent event) {
        // Both listeners receive the same event, first then second; if the first throws, the
        // second is not called.
        Hook.Listener firstListener = (Hook.Listener) this.first;
        Hook.Listener secondListener = (Hook.Listener) this.second;
        int state = DeferredSource.STATE;
        firstListener.onEvent(event);
        secondListener.onEvent(event);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        ErrorHandler errorHandler = (ErrorHandler) this.first;
        DisplayMessage message = (DisplayMessage) this.second;
        // The success value must be a String; it is passed with the message to `createEvent`.
        String str = (String) obj;
        ErrorHandler.Sink sink = errorHandler.sink;
        EventType eventType = EventType.CLICK_EVENT_TYPE;
        ProtoMessage.Builder builder = errorHandler.createEvent(message, str);
        builder.copyOnWrite();
        // Whatever type `createEvent` set, the event is forced to a click before it is serialized.
        EngagementEvent.setEventType((EngagementEvent) builder.instance, eventType);
        byte[] bytes = ((EngagementEvent) builder.build()).toBytes();
        ((CallbackAdapter) sink).dispatchBytes(bytes);
    }

    @Override // sync.SyncGuard.GuardedBlock
    public final Object call() {
        OccasionScreen occasionScreen = (OccasionScreen) this.first;
        Map map = (Map) this.second;
        // An empty map records nothing; each entry's value is the dropped count and its key the
        // label, so a null value fails on unboxing.
        Iterator it = ((Set) map.entrySet()).iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            occasionScreen.metricsStore.recordDropped(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        // Nothing is returned; null only satisfies the `GuardedBlock` contract.
        return null;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 3:
                ((ResponseHolder) this.first).response = (CampaignResponse) this.second;
                return;
            case 4: {
                ClickHandler clickHandler = (ClickHandler) this.first;
                Clicks.Target target = (Clicks.Target) this.second;
                ErrorHandler errorHandler = clickHandler.errorHandler;
                DisplayMessage message = clickHandler.message;
                // Test-only messages skip the id lookup and the `SuccessTask` it would run on the
                // handler's executor.
                if (!message.metadata.testOnly) {
                    errorHandler.idProvider.getId().addOnSuccessListener(errorHandler.executor, new SuccessTask(errorHandler, message, target, 3));
                }
                // Registered listeners are still notified for test-only messages, one queued task
                // each on the registry executor.
                ListenerRegistry registry = errorHandler.listenerRegistry;
                for (ListenerRegistry.Entry entry : registry.listeners.values()) {
                    Executor executor = registry.executor;
                    executor.execute(new QueuedTask(entry, message, target, 3));
                }
                return;
            }
            default: {
                ImpressionCache cache = (ImpressionCache) this.first;
                ImpressionList impressions = (ImpressionList) this.second;
                ImpressionList empty = ImpressionCache.EMPTY;
                cache.cacheImpressions(impressions);
                return;
            }
        }
    }

    @Override // io.sentry.util.b_2.a_2
    public final void c(Object obj) {
        io.sentry.transport.b_2.c_2.a((io.sentry.transport.b_2.c_2) this.first, (io.sentry.transport.m_2) this.second, (io.sentry.hints.i_2) obj);
    }
}

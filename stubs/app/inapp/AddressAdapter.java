// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager: what the campaign fetch flow reads.
package app.inapp;

import app.campaigns.RecordedImpressions;
import app.installations.InstallationToken;
import app.shared.SharedCallbacks;
import app.streams.OptionalStream;
import app.streams.StreamScheduler;
import fiamproto.FetchResult;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.concurrent.Executor;

public final class AddressAdapter {
    public final CampaignCache campaignCache;
    public final ImpressionStore impressionStore;
    public final Installations installations;
    public final Executor executor;
    public final Schedulers schedulers;
    public final HomeNavigator homeNavigator;
    public final CampaignService service;

    public AddressAdapter(CampaignCache campaignCache, ImpressionStore impressionStore, Installations installations, Executor executor,
                          Schedulers schedulers, HomeNavigator homeNavigator, CampaignService service) {
        this.campaignCache = campaignCache;
        this.impressionStore = impressionStore;
        this.installations = installations;
        this.executor = executor;
        this.schedulers = schedulers;
        this.homeNavigator = homeNavigator;
        this.service = service;
    }

    /** The installation id and token source (Firebase Installations). */
    public interface Installations {
        Task<String> getId();

        Task<InstallationToken> getToken(boolean forceRefresh);
    }

    /** The campaign service; it answers with the campaigns eligible for this installation. */
    public interface CampaignService {
        FetchResult fetch(SharedCallbacks.Installation installation, RecordedImpressions impressions);
    }

    /** No campaign service is reachable here: every fetch answers with no campaigns. */
    public static final CampaignService NO_SERVICE = (installation, impressions) -> new FetchResult(Collections.emptyList(), 0L);

    public static final class Schedulers {
        public final StreamScheduler background;

        public Schedulers(StreamScheduler background) {
            this.background = background;
        }
    }

    /** The stored impressions (ImpressionStorageClient). */
    public static final class ImpressionStore {
        public final CampaignCache.Storage storage;

        public ImpressionStore(CampaignCache.Storage storage) {
            this.storage = storage;
        }

        public OptionalStream<RecordedImpressions> loadAll() {
            return storage.read(RecordedImpressions.parser());
        }
    }
}

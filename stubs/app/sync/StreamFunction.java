// Stand-in for Firebase In-App Messaging's service-fetch lambda: stored impressions to a fetched response.
package app.sync;

import app.campaigns.RecordedImpressions;
import app.functional.ValueMapper;
import app.inapp.AddressAdapter;
import app.shared.SharedCallbacks;
import app.streams.OptionalSource;
import app.streams.OptionalStream;

public final class StreamFunction implements ValueMapper<Object, OptionalSource<Object>> {
    public final AddressAdapter manager;
    public final OptionalStream<Object> installationData;
    public final int kind;

    @SuppressWarnings("unchecked")
    public StreamFunction(AddressAdapter manager, OptionalStream<?> installationData, int kind) {
        this.manager = manager;
        this.installationData = (OptionalStream<Object>) installationData;
        this.kind = kind;
    }

    /** Once the installation id and token are there, asks the campaign service. */
    @Override
    public OptionalSource<Object> apply(final Object impressions) {
        return installationData.flatMap(installation -> OptionalStream.just(
                (Object) manager.service.fetch((SharedCallbacks.Installation) installation, (RecordedImpressions) impressions)));
    }
}

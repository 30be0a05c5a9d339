// Stand-in for Firebase In-App Messaging's ImpressionStorageClient (its in-memory impressions).
package inapp;

import campaign.ImpressionList;

import java.io.File;
import java.util.Collections;

public class ImpressionCache extends fiam.ImpressionCache {
    public static final ImpressionList EMPTY = new ImpressionList(Collections.emptyList());

    public ImpressionCache(File file) {
        super(file);
    }

    public void cacheImpressions(ImpressionList impressions) {
        cached = impressions;
    }
}

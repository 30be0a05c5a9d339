// Stand-in for Firebase In-App Messaging's RateLimit: a limiter key, how many, and for how long.
package model;

public final class CampaignRef {
    public final String id;
    public final long limit;
    public final long timeToLiveMillis;

    public CampaignRef(String id, long limit, long timeToLiveMillis) {
        this.id = id;
        this.limit = limit;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public String getId() {
        return id;
    }
}

// Stand-in for Firebase In-App Messaging's fetch-logging lambda.
package inapp;

import android.util.Log;

import app.functional.ValueConsumer;
import campaign.CampaignResponse;

public final class Mappers {
    private Mappers() {}

    public static final ValueConsumer<Object> FIRST = response -> Log.i("FIAM.Headless",
            "Successfully fetched " + ((CampaignResponse) response).messages.size() + " messages from backend");
}

// Stand-in for Firebase In-App Messaging's component registrar (In-App Messaging is not served here): its
// factory step a() builds the in-app messaging fetch stream (inapp.AddressAdapter) for the app the
// container holds; its campaign service answers that there are no campaigns.
package com.google.firebase.inappmessaging;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import app.inapp.CampaignCache;
import app.inapp.HomeNavigator;
import components.DependencyResolver;
import inapp.AddressAdapter;
import time.TimeSource;

public class FirebaseInAppMessagingRegistrar {
    public static AddressAdapter a(FirebaseInAppMessagingRegistrar registrar, DependencyResolver resolver) {
        FirebaseApp app = resolver.get(FirebaseApp.class);
        Application application = (Application) app.getApplicationContext();
        return new AddressAdapter(app::isDataCollectionDefaultEnabled, new CampaignCache(application, new TimeSource()),
                new HomeNavigator(application), AddressAdapter.NO_SERVICE);
    }
}

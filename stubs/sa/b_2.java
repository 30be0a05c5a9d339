// Stand-in for Firebase Dynamic Links (FirebaseDynamicLinks), under the scrambled name the app uses: c() is
// getInstance(), a() is createDynamicLink(). The builder gets the API key of the Firebase app when there is one.
package sa;

import com.google.firebase.FirebaseApp;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final ta.e client = new ta.e();

    private b_2() {
    }

    public static b_2 c() {
        return INSTANCE;
    }

    public a_2 a() {
        a_2 builder = new a_2(client);
        try {
            String apiKey = FirebaseApp.getInstance().getOptions().getApiKey();
            if (apiKey != null) {
                builder.b.putString("apiKey", apiKey);
            }
        } catch (IllegalStateException noFirebaseApp) {
            // Without a Firebase app there is no API key, and building a link is refused.
        }
        return builder;
    }
}

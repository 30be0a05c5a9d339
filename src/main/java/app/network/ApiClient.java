package app.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

   /**
    * The server the app talks to: the system property taldanex.baseUrl (e.g.
    * http://127.0.0.1:8080/) when set, else the given default. It must end in "/".
    */
   public static String baseUrl(String defaultUrl) {
       return System.getProperty("taldanex.baseUrl", defaultUrl);
   }

   public static String userAgent = "";
   public static Retrofit retrofit;

   /**
    * Each call rereads http.agent into userAgent, which HeaderInterceptor reads on every request.
    * A missing or empty property becomes "".
    */
   public static Retrofit getRetrofit() {
       userAgent = System.getProperty("http.agent");

       if (userAgent == null || userAgent.isEmpty()) {
           userAgent = "";
       }

       OkHttpClient.Builder customClient = new OkHttpClient.Builder();

       // 20-second timeouts
       TimeUnit unit = TimeUnit.SECONDS;
       customClient.connectTimeout(20L, unit);
       customClient.readTimeout(20L, unit);
       HeaderInterceptor headerInterceptor = new HeaderInterceptor("AndroidApp - 3.59.3.0 | 421");
       customClient.addInterceptor(headerInterceptor);

       // A client is built on every call but used only while retrofit is null; later calls return
       // the first instance.
       OkHttpClient httpClient = customClient.build();

       if (retrofit == null) {
           retrofit = new Retrofit.Builder()
                   .baseUrl(baseUrl("https://www.shop.example/"))
                   .client(httpClient)
                   .addConverterFactory(GsonConverterFactory.create())
                   // Callbacks run on the main thread, as Retrofit's Android platform does.
                   .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                   .build();
       }
       return retrofit;
   }
}

package app.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import tc.h_2;

import vf.k_2;

import vh.q_2;
import vh.u_2;
import vh.y;

public class ApiClient {

   public static String userAgent = "";
   public static y retrofit;

   /**
    * Each call rereads http.agent into userAgent, which HeaderInterceptor reads on every request.
    * A missing or empty property becomes "".
    */
   public static y getRetrofit() {
       userAgent = System.getProperty("http.agent");

       if (userAgent == null || userAgent.isEmpty()) {
           userAgent = "";
       }

       ch.y baseConfig = new ch.y();

       // Copy the default client's settings into a new builder
       ch.y.a_2 customClient = new ch.y.a_2();
       customClient.a = baseConfig.i;
       customClient.b = baseConfig.j;
       k_2.m0(customClient.c, baseConfig.k);
       k_2.m0(customClient.d, baseConfig.l);
       customClient.e = baseConfig.m;
       customClient.f = baseConfig.n;
       customClient.g = baseConfig.o_2;
       customClient.h = baseConfig.p;
       customClient.i = baseConfig.q;
       customClient.j = baseConfig.r;
       customClient.k = baseConfig.s;
       customClient.l = baseConfig.t;
       customClient.m = baseConfig.u;
       customClient.n = baseConfig.v;
       customClient.o_2 = baseConfig.w;
       customClient.p = baseConfig.x;
       customClient.q = baseConfig.y_2;
       customClient.r = baseConfig.z;
       customClient.s = baseConfig.A;
       customClient.t = baseConfig.B;
       customClient.u = baseConfig.C;
       customClient.v = baseConfig.D;
       customClient.w = baseConfig.E;
       customClient.x = baseConfig.F;
       customClient.y_2 = baseConfig.G;
       customClient.z = baseConfig.H;
       customClient.A = baseConfig.I;
       customClient.B = baseConfig.J;
       customClient.C = baseConfig.K;
       customClient.D = baseConfig.L;

       // 20-second timeouts
       TimeUnit unit = TimeUnit.SECONDS;
       // These two copied settings are replaced after the copy; moving them above it would let the
       // copy overwrite them.
       customClient.y_2 = dh.c_2.b("timeout", 20L, unit);
       customClient.z = dh.c_2.b("timeout", 20L, unit);
       HeaderInterceptor headerInterceptor = new HeaderInterceptor("AndroidApp - 3.59.3.0 | 421");
       // The interceptor is appended after any interceptors copied from the default client.
       customClient.c.add(headerInterceptor);

       // A client is built on every call but used only while retrofit is null; later calls return
       // the first instance.
       ch.y httpClient = new ch.y(customClient);

       if (retrofit == null) {
           u_2 platform = u_2.c;
           ArrayList converterFactories = new ArrayList<>();
           ArrayList callAdapterFactories = new ArrayList<>();
           ch.u_2.a_2 urlBuilder = new ch.u_2.a_2();
           urlBuilder.d(null, "https://www.shop.example/");
           ch.u_2 baseUrl = urlBuilder.a();
           List<String> pathSegments = baseUrl.g;
           if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
               throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
           }
           h_2 gson = new h_2();
           converterFactories.add(new wh.a_2(gson));
           Executor callbackExecutor = platform.a();
           ArrayList callAdapterFactories2 = new ArrayList<>(callAdapterFactories);
           vh.g_2 responseBodyConverter = new vh.g_2(callbackExecutor);
           // Factories are tried in list order, so when platform.a is true vh.e.a is tried before
           // the executor-based one.
           callAdapterFactories2.addAll(
                   platform.a
                           ? Arrays.asList(new vh.c_2.a_2[]{vh.e.a, responseBodyConverter})
                           : Collections.singletonList(responseBodyConverter));
           // Capacity covers the configured, built-in and optional platform converters, e.g. 1 + 1
           // + 1 = 3 when platform.a is true.
           ArrayList converterFactories2 =
                   new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
           // Built-in converters first, then the configured ones, then the platform's optional one
           converterFactories2.add(new vh.a_2());
           converterFactories2.addAll(converterFactories);
           converterFactories2.addAll(
                   platform.a
                           ? Collections.singletonList(q_2.a)
                           : Collections.emptyList());

           retrofit = new y(
                   httpClient,
                   baseUrl,
                   Collections.unmodifiableList(converterFactories2),
                   Collections.unmodifiableList(callAdapterFactories2),
                   callbackExecutor,
                   false);
       }
       return retrofit;
   }
}

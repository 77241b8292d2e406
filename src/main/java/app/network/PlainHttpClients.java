/*
 * Builds two shared OkHttp clients and Gson instances for the network layer. Each client factory
 * creates its client once, keeps it in a public static field and returns that instance afterwards,
 * so the config given on the first call supplies the user agent for every later request. Both
 * clients pass requests through a logging interceptor and then UserAgentInterceptor. The timed
 * client limits read and write waits to 60 seconds, while the other turns off every timeout.
 */
package app.network;

import app.model4.ListHolder;
import app.model4.ShareInfoHolder;
import app.model4.StringHolder;
import app.parser.PublicShareParser;
import app.parser.RemoteUrlParser;
import app.parser.WebDavFilesParser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class PlainHttpClients {
    public static OkHttpClient timedClient;
    public static OkHttpClient noTimeoutClient;

    /**
     * Each holder type is deserialized by its registered parser rather than by reflection, and
     * each call builds a new Gson.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(ShareInfoHolder.class, new PublicShareParser())
                .registerTypeAdapter(ListHolder.class, new WebDavFilesParser())
                .registerTypeAdapter(StringHolder.class, new RemoteUrlParser())

                .create();
    }

    public static OkHttpClient createTimedClient(BasicConfig config) {
        // Lazy creation: later calls return the cached client and ignore their config argument.
        if (timedClient == null) {
            HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor();
            mLoggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);

            Interceptor interceptor = new UserAgentInterceptor(config);

            // Connect and call timeouts keep the OkHttp builder defaults; only read and write are
            // set to 60 seconds.
            timedClient = new OkHttpClient.Builder()
                    .addInterceptor(mLoggingInterceptor)
                    .addInterceptor(interceptor)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }

        return timedClient;
    }

    public static OkHttpClient createNoTimeoutClient(BasicConfig config) {
        if (noTimeoutClient == null) {
            HttpLoggingInterceptor mLoggingInterceptor = new HttpLoggingInterceptor();
            mLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);

            Interceptor interceptor = new UserAgentInterceptor(config);

            noTimeoutClient = new OkHttpClient.Builder()
                    .addInterceptor(mLoggingInterceptor)
                    .addInterceptor(interceptor)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .writeTimeout(0, TimeUnit.MILLISECONDS)
                    .connectTimeout(0, TimeUnit.MILLISECONDS)
                    .callTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }

        return noTimeoutClient;
    }

    private static class UserAgentInterceptor implements Interceptor {
        private final BasicConfig config;

        private UserAgentInterceptor(BasicConfig config) {
            this.config = config;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();

            // addHeader appends, so a header the request already carries stays alongside the new
            // one; the user agent is read from config again for every request.
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .addHeader("http.useragent", config.getUserAgent())
                    .addHeader("User-Agent", config.getUserAgent())
                    .method(originalRequest.method(), originalRequest.body());

            Request newRequest = !(requestBuilder instanceof Request.Builder) ?
                    requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder);

            Response response = chain.proceed(newRequest);

            response.code();
            return response;
        }
    }
}

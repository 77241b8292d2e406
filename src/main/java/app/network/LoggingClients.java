/*
 * Builds and caches, in static fields, two OkHttp clients that carry no cookie jar and no
 * credentials, only User-Agent headers taken from a UserAgentSource. noLogClient has no timeouts
 * and logs nothing; basicLogClient logs each call at BASIC level and limits reads and writes to 60
 * s. As in HttpClients, each getter uses its argument only on the first build. There is no reset,
 * so these clients last for the life of the process. HeaderInterceptor rereads the User-Agent on
 * every request.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.api.json.PublicShareResponseDeserializer;
import app.api.json.PublicShareFilesDeserializer;
import app.api.json.RemoteUrlDeserializer;
import app.api.model.publicshare.PublicShareFileList;
import app.api.model.publicshare.PublicShareInfoHolder;
import app.api.model.publicshare.PublicShareToken;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingClients {

    /**
     * Set by createBasicLogClient and used by createFileShareClient.
     */
    public static OkHttpClient basicLogClient;
    public static OkHttpClient noLogClient;

    /**
     * Client without HTTP logging and without timeouts.
     */
    public static OkHttpClient createNoLogClient(UserAgentSource userAgentSource) {
        // The first caller's UserAgentSource is kept inside the interceptor; arguments passed on
        // later calls are ignored.
        if (noLogClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.level(HttpLoggingInterceptor.Level.NONE);

            Interceptor headerInterceptor = new HeaderInterceptor(userAgentSource);

            // A value of 0 disables each OkHttp timeout, so requests on this client never time
            // out.
            noLogClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(headerInterceptor)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .writeTimeout(0, TimeUnit.MILLISECONDS)
                    .connectTimeout(0, TimeUnit.MILLISECONDS)
                    .callTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        return noLogClient;
    }

    /** Gson with the custom adapters for these clients' response types. */
    public static Gson createTypedGson() {
        // Returns a new Gson on each call, with adapters for the public-share response types
        // registered for those exact classes only.
        return new GsonBuilder()
                .registerTypeAdapter(PublicShareInfoHolder.class, new PublicShareResponseDeserializer())
                .registerTypeAdapter(PublicShareFileList.class, new PublicShareFilesDeserializer())
                .registerTypeAdapter(PublicShareToken.class, new RemoteUrlDeserializer())
                .create();
    }

    public static OkHttpClient createBasicLogClient(UserAgentSource userAgentSource) {
        if (basicLogClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC makes OkHttp log the request line and the response status, size and time,
            // without headers or bodies.
            logging.level(HttpLoggingInterceptor.Level.BASIC);

            Interceptor headerInterceptor = new HeaderInterceptor(userAgentSource);

            // No cookie jar is set, so OkHttp's default keeps no cookies for these calls.
            basicLogClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(headerInterceptor)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return basicLogClient;
    }

    @Instrumented
    public static class HeaderInterceptor implements Interceptor {

        public final UserAgentSource userAgentSource;

        public HeaderInterceptor(UserAgentSource userAgentSource) {
            this.userAgentSource = userAgentSource;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();

            // Unlike AuthInterceptor, these headers are added to every request without an on/off
            // check, and addHeader appends beside any User-Agent the request already has.
            Request modified = OkHttp3Instrumentation.build(originalRequest.newBuilder()
                    .addHeader("http.useragent", userAgentSource.getUserAgent())
                    .addHeader("User-Agent", userAgentSource.getUserAgent())
                    .method(originalRequest.method(), originalRequest.body()));

            // The response is returned as received.
            Response response = chain.proceed(modified);
            response.code();
            return response;
        }
    }
}

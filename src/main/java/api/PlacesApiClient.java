/*
 * Fetches a user's place record and uploads place metadata through OkHttp, parsing the JSON
 * replies with a Gson built once per client. Both methods return a cold, untyped Single. Its
 * lambda builds the URL from baseUrl and the user id, runs a blocking call on the subscribing
 * thread and emits the parsed object. A non-success response is closed and surfaces as onError,
 * either passed to the emitter or thrown from the lambda, which Single.create turns into onError.
 */
package api;

import app.network.HttpClients;

import app.webdav.exception.HttpException;
import app.webdav.exception.UnauthorizedException;

import com.google.gson.Gson;

import io.reactivex.Single;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import places.Place2;
import places.PlaceMetadata;

/**
 * Requests and uploads place information through the metadata integration endpoints.
 */

 public final class PlacesApiClient{

    /**
     * Both methods share this client, and each subscription creates a new Call on it.
     */
    public final OkHttpClient httpClient;
    public final Gson gson;
    public final String baseUrl;

    public PlacesApiClient(OkHttpClient httpClient, String baseUrl) {

        this.httpClient = httpClient;
        this.baseUrl = baseUrl;
        // The Gson comes from HttpClients.createGson() rather than from the caller.
        this.gson = HttpClients.createGson();
    }

    /**
     * Returns a raw Single that yields a Place2. Nothing is requested until the Single runs.
     */
    public final Single fetchPlace(String userId) {
        return Single.create(emitter -> {
                // The user id is appended raw, so for the id u7 the path ends in /places/u7. The
                // builder round-trip below adds no query parameters.
                String query = baseUrl + "/apps/amx_metadata_integration/api/v1/places/" + userId;
                HttpUrl httpUrl = HttpUrl.Companion.parse(query);
                HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
                Request request = (new Request.Builder())
                        .url(httpUrlBuilder.build())
                        .addHeader("OCS-APIREQUEST", "true")
                        .addHeader("Accept", "application/json")
                        .get().build();
                Response response = httpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    // string() reads the whole body and closes it, so the success path needs no
                    // explicit close.
                    String data = responseBody.string();
                    emitter.onSuccess(gson.fromJson(data, Place2.class));
                } else if (response.code() == 401) {
                    response.close();
                    emitter.onError(new UnauthorizedException());
                } else {
                    response.close();
                    throw new HttpException();
                }
        });
    }

    public final Single uploadPlaceMetadata(String userId, String place) {
        return Single.create(emitter -> {
                String query = baseUrl + "/apps/amx_metadata_integration/api/v1/places/" + userId + "/files/metadata";
                HttpUrl httpUrl = HttpUrl.Companion.parse(query);
                HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();
                // The place string is sent as a single multipart form field named place.
                MultipartBody multipartBody = (new MultipartBody.Builder()).setType(MultipartBody.FORM).addFormDataPart("place", place).build();
                Request request = (new Request.Builder())
                        .url(httpUrlBuilder.build())
                        .addHeader("OCS-APIREQUEST", "true")
                        .addHeader("Accept", "application/json")
                        .post(multipartBody).build();
                Response response = httpClient.newCall(request).execute();
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    String data = responseBody.string();
                    emitter.onSuccess(gson.fromJson(data, PlaceMetadata.class));
                } else {
                    response.close();
                    throw new HttpException();
                }
        });
    }

}

/*
 * Wraps a server's album endpoints under the given base url. Each method returns a Single whose
 * body builds an OkHttp request, runs it with a blocking execute() once subscribed, and parses the
 * JSON reply with Gson into a response type. Most calls send the OCS-APIREQUEST and Accept
 * headers. A 401 status becomes UnauthorizedException, and other failures become ApiException.
 * Exceptions thrown inside Single.create reach the subscriber through onError. The companion
 * object builds JSON strings and bodies for requests that other code sends.
 */
package api

import app.network.HttpClients
import android.util.Pair
import app.webdav.exception.ApiException
import app.webdav.exception.UnauthorizedException
import com.google.gson.Gson
import albums.AlbumCreateResponse
import albums.AlbumCreateResponse2
import albums.Album
import albums.AlbumCreateResult
import albums.AlbumsResponse
import albums.BulkIdResponse
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles albums
 */
class AlbumClient(private val httpclient: OkHttpClient, private val url: String) {



    /**
     * One Gson instance parses the response bodies of every call in this client.
     */
    private val gson: Gson = HttpClients.createGson()

    /**
     * A List's toString already reads as a JSON array of numbers, and quote() escapes the name.
     * For example, "Trip" with [4, 7] gives {"files":[4, 7],"name":"Trip"}, and an empty list
     * gives "files":[].
     */
    fun albumJson(albumName: String, fileIds: List<Long>): String {
        return """{"files":$fileIds,"name":${JSONObject.quote(albumName)}}"""
    }

    /**
     * The create call posts a multipart form, with the file ids as a JSON array string in one
     * field, rather than the JSON body that updateAlbum sends.
     */
    fun createAlbum(albumName: String, fileIds: List<Long>): Single<AlbumCreateResult> {
        return Single.create { emitter ->
            val jsonArray = JSONArray(fileIds)
            // The !! on toHttpUrlOrNull throws if the base url does not parse, and that error then
            // reaches the subscriber as onError.
            val request = Request.Builder()
                    .url(
                            "$url/ocs/v1.php/apps/amx_gallery/api/v2/albums"
                                    .toHttpUrlOrNull()!!
                                    .newBuilder()
                                   .build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .post(
                    MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("name", albumName)
                        .addFormDataPart("files", jsonArray.toString())
                        .build())
               .build()
            // This call blocks, so the thread is the one the caller subscribes on.
            val response = httpclient.newCall(request).execute()
            // Failed responses are closed here because their body is never read. Successful ones
            // are released when body.string() reads the body to the end.
            if (!response.isSuccessful) response.close()
            if (response.isSuccessful) {
                emitter.onSuccess(gson.fromJson(response.body!!.string(), AlbumCreateResult::class.java))
            } else if(response.code == 401) {
                // Single.create catches this throw and passes it to the subscriber as onError.
                throw UnauthorizedException()
            } else {
                throw ApiException("")
            }
        }
    }

    fun getAlbums(): Single<List<Album>> {
        return Single.create { emitter ->
            val request = Request.Builder()
                    .url(
                            "$url/ocs/v1.php/apps/amx_gallery/api/v2/albums"
                                    .toHttpUrlOrNull()!!
                                    .newBuilder()
                                    .build())
                    .addHeader("OCS-APIREQUEST", "true")
                    .addHeader("Accept", "application/json")
                    .get()
                    .build()
            val response = httpclient.newCall(request).execute()
            if (!response.isSuccessful) response.close()
            if (response.isSuccessful) {
                val r = gson.fromJson(response.body!!.string(), AlbumsResponse::class.java).albums
                emitter.onSuccess(r)
            } else if(response.code == 401) {
                // Unlike the other calls, a 401 here is passed to emitter.onError instead of being
                // thrown.
                emitter.onError(UnauthorizedException())
            } else {
                throw ApiException("")
            }
        }
    }

    /**
     * Any negative limit or offset leaves that parameter out, while zero is sent. For example,
     * limit 20 and offset 40 give ?format=json&limit=20&offset=40.
     */
    fun getAlbum(albumId: Long, limit: Int, offset: Int) : Single<AlbumCreateResponse> {
        return Single.create { emitter ->
            val httpUrl: HttpUrl.Builder = "$url/ocs/v1.php/apps/amx_gallery/api/v2/albums/$albumId"
                .toHttpUrlOrNull()!!
                .newBuilder()
                .setQueryParameter("format", "json")
            if(limit > -1) {
                httpUrl.setQueryParameter("limit", "$limit")
            }
            if(offset > -1) {
                httpUrl.setQueryParameter("offset", "$offset")
            }
            val request = Request.Builder()
                    .url(httpUrl.build())
                    .addHeader("OCS-APIREQUEST", "true")
                    .addHeader("Accept", "application/json")
                    .get()
                    .build()
            val response = httpclient.newCall(request).execute()
            if (!response.isSuccessful) response.close()
            if (response.isSuccessful) {
                emitter.onSuccess(gson.fromJson(response.body!!.string(), AlbumCreateResponse::class.java))
            } else if(response.code == 401) {
                throw UnauthorizedException()
            } else {
                throw ApiException("")
            }
        }
    }

    /**
     * The whole album is replaced with a PUT of a JSON body from albumJson.
     */
    fun updateAlbum(albumName: String, albumId: Long, fileIds: List<Long>): Single<AlbumCreateResponse2> {
        return Single.create {emitter ->
            val body = albumJson(albumName, fileIds)
                    .toRequestBody("application/json".toMediaType())

            val request = Request.Builder()
                    .url(
                            "$url/ocs/v1.php/apps/amx_gallery/api/v2/albums/$albumId"
                                    .toHttpUrlOrNull()!!
                                    .newBuilder()
                                    .build())
                    .addHeader("OCS-APIREQUEST", "true")
                    .addHeader("Accept", "application/json")
                    .put(body)
                    .build()

            val response = httpclient.newCall(request).execute()
            if (!response.isSuccessful) response.close()
            if (response.isSuccessful) {
                emitter.onSuccess(gson.fromJson(response.body!!.string(), AlbumCreateResponse2::class.java))
            } else if (response.code == 401) {
                throw UnauthorizedException()
            } else {
                throw ApiException("")
            }
        }
    }

    /**
     * Deletion uses a path outside the OCS api and sends no OCS headers. An HTTP failure does not
     * fail the Single: it emits false paired with the album id, so a caller deleting several
     * albums can tell which ones failed. Only exceptions from building or running the call reach
     * onError.
     */
    fun deleteAlbum(albumId: Long) : Single<Pair<Boolean, Long>> {
        return Single.create {emitter ->
            val httpUrl: HttpUrl.Builder = "$url/apps/amx_gallery/albums/$albumId"
                .toHttpUrlOrNull()!!
                .newBuilder()

            val request = Request.Builder()
                .url(httpUrl.build())
                .delete()
                .build()
            val response = httpclient.newCall(request).execute()
            // The body is not used, so the response is closed at once, and isSuccessful still
            // reads the status code after that.
            response.close()
            emitter.onSuccess(Pair(response.isSuccessful, albumId))
        }
    }

    /**
     * There is no separate 401 branch here, so every failed status, an unauthorized one included,
     * becomes ApiException.
     */
    fun deleteFiles(albumId: Long, fileIds: List<Long>) : Single<BulkIdResponse> {
        return Single.create {emitter ->
            val jsonArray = JSONArray(fileIds)
            val httpUrl: HttpUrl.Builder = "$url/ocs/v1.php/apps/amx_gallery/api/v2/albums/delete_files/$albumId"
                    .toHttpUrlOrNull()!!
                    .newBuilder()

           val request = Request.Builder()
                .url(httpUrl.build())
                .addHeader("OCS-APIREQUEST", "true")
                .addHeader("Accept", "application/json")
                .post(
                    MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("files", jsonArray.toString())
                        .build())
                .build()

            val response = httpclient.newCall(request).execute()
            if (!response.isSuccessful) response.close()
            if(response.isSuccessful) {
                emitter.onSuccess(gson.fromJson(response.body!!.string(), BulkIdResponse::class.java))
            } else {
                throw ApiException("")
            }
        }
    }

    companion object JsonBodies  {
        @JvmStatic
        fun jsonBody(jsonBody:String): RequestBody {
            return jsonBody.toRequestBody("application/json".toMediaType())
        }

        @JvmStatic
        fun shareJson(fileId: Long, shareType: Int, sharePermissions: Int, shareWith: String, shareMessage: String): String {
            // file_id is written as a number, while share_type and share_permissions are written
            // as quoted strings. For example, (3, 0, 1, "bob", "") gives
            // {"file_id":3,"share_type":"0","share_permissions":"1","share_with":"bob","share_message":""}.
            return """{"file_id":$fileId,"share_type":"$shareType","share_permissions":"$sharePermissions","share_with":${JSONObject.quote(shareWith)},"share_message":${JSONObject.quote(shareMessage)}}"""
        }
        @JvmStatic
        fun formatJson(fileId:Long, format:String) : String {
            // For example, formatJson(5, "jpg") gives {"file_id":5,"format":"jpg"}.
            return """{"file_id":$fileId,"format":"$format"}"""
        }
    }
}

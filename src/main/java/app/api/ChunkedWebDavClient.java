/*
 * Uploads a file to a WebDAV server, either in a single PUT (upload) or as resumable chunks
 * (resumeUpload). The chunked path first calls exists to check for a name clash, then creates a
 * chunk folder named by an MD5 value. It lists the chunks already on the server with listChunks,
 * which uses getMissingRanges and findRange to work out the gaps, and sends each gap with
 * uploadChunk. Finally it MOVEs the folder's ".file" entry onto the destination. Every request is
 * built and executed through the performance-instrumentation wrappers, using httpClient, baseUrl,
 * gson and TAG inherited from WebDavClient.
 */
package app.api;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import app.data.body.ByteRange;
import app.data.body.DescriptorRequestBody;
import app.data.body.FileRequestBody;
import app.data.body.StreamRequestBody;
import app.data.body.UploadTask;
import app.api.model.trash.TrashResponse;
import app.result.OperationResult;
import app.result.ResultList;
import app.webdav.DavUtils;
import app.webdav.FileUtils;
import app.webdav.exception.RemoteFileExistsException;
import app.webdav.exception.UnauthorizedException;
import app.webdav.exception.UrlMalformedException;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class ChunkedWebDavClient extends WebDavClient {

    public ChunkedWebDavClient(OkHttpClient httpClient, String baseUrl) {
        super(httpClient, baseUrl);
    }

    // Returns the byte ranges of the file that are not yet covered by the uploaded chunks
    public List<ByteRange> getMissingRanges(List<ByteRange> uploadedRanges, long fileSize, long chunkSize) {
        // The returned ranges are inclusive and run up to the last byte, fileSize - 1. With no
        // uploaded ranges, fileSize 10 and chunkSize 4, the result is (0,3), (4,7), (8,9), after
        // which start becomes 10 and the loop stops. chunkSize must be positive: with zero and no
        // match, end becomes start-1, so start never advances.
        List<ByteRange> missingRanges = new ArrayList<>();
        long start = 0;
        while (start < fileSize) {
            ByteRange found = findRange(uploadedRanges, start, chunkSize);
            if (found == null) {
                // This is a full chunk when it fits, otherwise the tail clamped to the last byte.
                long end = start + chunkSize <= fileSize ? start + chunkSize - 1 : fileSize - 1;
                missingRanges.add(new ByteRange(start, end));
                start = end + 1;
            } else {
                if (found.start == start) {
                    start += found.getLength();
                } else {
                    // An uploaded range starts ahead of start, so the gap before it is reported.
                    // For example, with (4,7) uploaded, start 0 and chunkSize 4, this adds (0,3)
                    // and resumes at 4.
                    missingRanges.add(new ByteRange(start, found.start - 1));
                    start = found.start;
                }
            }
        }
        return missingRanges;
    }

    /**
     * Takes an already complete URL, unlike exists, which builds one from baseUrl. resumeUpload
     * uses it to remove the chunk folder.
     */
    public Response delete(String fullPath) throws Exception {
        Request.Builder builder = new Request.Builder()
                .url(fullPath)
                .method("DELETE", null);
        // builder is always a Request.Builder here, so the request is always built through
        // OkHttp3Instrumentation.
        Request request = !(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder);
        Call call = !(httpClient instanceof OkHttpClient) ? httpClient.newCall(request)
                : OkHttp3Instrumentation.newCall(httpClient, request);
        return FirebasePerfOkHttpClient.execute(call);
    }

    /**
     * A HEAD request on the encoded path. It returns true only for a 2xx status. Only a status
     * that maps to UrlMalformedException propagates. Any other status or transport error is logged
     * and reported as false, so false also covers "could not check".
     */
    public boolean exists(String path) throws Exception {
        String fullPath = DavUtils.getWebdavUrl(baseUrl) + DavUtils.encodePath(path);
        Request.Builder builder = new Request.Builder()
                .url(fullPath)
                .method("HEAD", null);
        Request request = !(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder);
        try {
            Call call = !(httpClient instanceof OkHttpClient) ? httpClient.newCall(request)
                    : OkHttp3Instrumentation.newCall(httpClient, request);
            Response response = FirebasePerfOkHttpClient.execute(call);
            response.close();
            if (response.isSuccessful()) {
                return true;
            } else {
                Exception e = createException(response.code());
                if (e instanceof UrlMalformedException)
                    throw e;
            }
        } catch (UrlMalformedException ume) {
            // Rethrown here so that the generic catch below does not swallow it.
            throw ume;
        } catch (Exception e) {
            Log.e(TAG, "" + e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Returns the first range in list order whose start lies between start and start+chunkSize
     * inclusive, so the result depends on the list order. A range starting exactly chunkSize ahead
     * still matches.
     */
    public final ByteRange findRange(List<ByteRange> uploadedRanges, long start, long chunkSize) {
        for (ByteRange range : uploadedRanges) {
            if (range.start >= start && range.start - start <= chunkSize)
                return range;
        }
        return null;
    }

    /**
     * The server performs the move. The target goes in the Destination header as a full URL.
     */
    public Response move(String fullPath, String destination) throws Exception {
        Request.Builder builder = new Request.Builder()
                .url(fullPath)
                .addHeader("Destination", destination)
                .method("MOVE", null);
        Request request = !(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder);
        Call call = !(httpClient instanceof OkHttpClient) ? httpClient.newCall(request)
                : OkHttp3Instrumentation.newCall(httpClient, request);
        return FirebasePerfOkHttpClient.execute(call);
    }

    /**
     * Asks for the chunk folder listing as JSON and treats each parsed item as an uploaded byte
     * range. A 401 throws. Any other failure leaves the list empty, so every range is reported
     * missing.
     */
    public List<ByteRange> listChunks(String fullPath, long fileSize, long chunkSize) throws Exception {
        List<ByteRange> uploadedRanges = new ArrayList<>();
        Request.Builder builder = new Request.Builder()
                .url(fullPath)
                .addHeader("Accept", "application/json")
                .method("PROPFIND", null);
        Request request = !(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder);

        Call call = !(httpClient instanceof OkHttpClient) ? httpClient.newCall(request)
                : OkHttp3Instrumentation.newCall(httpClient, request);
        Response response = FirebasePerfOkHttpClient.execute(call);
        if (response.isSuccessful()) {
            String json = response.body().string();
            ResultList result = (!(gson instanceof Gson) ? gson.fromJson(json, ResultList.class)
                    : GsonInstrumentation.fromJson(gson, json, ResultList.class));
            uploadedRanges.addAll(result.getItems());
        } else {
            response.close();
            if (response.code() == 401) {
                throw new UnauthorizedException();
            }
        }
        // Returns the gaps, not the uploaded ranges themselves.
        return getMissingRanges(uploadedRanges, fileSize, chunkSize);
    }

    public final Response uploadChunk(UploadTask task, String fullPath, ByteRange range) throws Exception {
        // Zero-padding to 16 digits gives every chunk name the same length, so lexical order
        // matches offset order. For example, range (0,1023) becomes
        // "0000000000000000-0000000001023".
        String name = String.format(Locale.ROOT, "%016d", range.start) + "-" + String.format(Locale.ROOT, "%016d", range.end);
        String fullName = fullPath + "/" + name;
        MediaType mediaType = task.getTag() != null ? MediaType.parse(task.getTag()) : null;
        // The chunk bytes are copied into a temporary file so the request body only streams that
        // slice. The source is either a File or a descriptor.
        File tmpFile = File.createTempFile(task.getFileName() + "-" + name, null);
        if (task.getFile() != null)
            FileUtils.copyChunk(task.getFile(), tmpFile, range);
        else
            FileUtils.copyChunkFromDescriptor(task.getDescriptor(), tmpFile, range);
        // The body is given the whole task size and the chunk offset along with the temp file.
        StreamRequestBody body = new FileRequestBody(tmpFile, mediaType, task.getSize(), range.start);
        body.setListener(task.getListener());
        Request.Builder builder = new Request.Builder()
                .url(fullName)
                .header("Connection", "close")
                .addHeader("Accept", "application/json")
                .addHeader("x-metadata", task.getMimeType() != null ? task.getMimeType() : "")
                .put(body);
        Request request = !(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder);
        Call call = !(httpClient instanceof OkHttpClient) ? httpClient.newCall(request)
                : OkHttp3Instrumentation.newCall(httpClient, request);
        // The call is stored on the task before executing, so the task holds the in-flight call.
        task.setCall(call);
        Response response;
        try {
            response = FirebasePerfOkHttpClient.execute(call);
        } finally {
            // The temp file is removed once the request has finished. The caller decides what a
            // failed status means.
            if (tmpFile != null)
                tmpFile.delete();
        }
        return response;
    }

    public OperationResult upload(UploadTask task) throws Exception {
        // The start time in milliseconds, used for the duration log at the end.
        long startTime = new Date().getTime();
        OperationResult operationResult = new OperationResult();

        // An existing remote file is an error unless the task is marked completed, in which case
        // the upload continues under a unique new name.
        if (exists(task.getFullPath())) {
            if (!task.isCompleted()) {
                throw new RemoteFileExistsException(task.getFullPath());
            }
            // File with same name already exists so rename it
            task.setFileName(uniqueFileName(task.getBasePath(), task.getFileName()));
        }
        // The URL is built only after the rename step above.
        String fullPath = DavUtils.getWebdavUrl(baseUrl) + DavUtils.encodePath(task.getFullPath());
        MediaType mediaType = task.getTag() != null ? MediaType.parse(task.getTag()) : null;
        StreamRequestBody body;
        if (task.getFile() != null) {
            body = new FileRequestBody(task.getFile(), mediaType);
        } else {
            body = new DescriptorRequestBody(task.getDescriptor(), task.getFileName(), mediaType);
        }
        body.setListener(task.getListener());
        Request.Builder builder = new Request.Builder()
                .url(fullPath)
                .header("Connection", "close")
                .addHeader("Accept", "application/json")
                .addHeader("x-metadata", task.getMimeType() != null ? task.getMimeType() : "")
                .addHeader("OC-Total-Length", "" + body.contentLength())
                .put(body);
        Request request = !(builder instanceof Request.Builder) ? builder.build() : OkHttp3Instrumentation.build(builder);
        Call call = !(httpClient instanceof OkHttpClient) ? httpClient.newCall(request)
                : OkHttp3Instrumentation.newCall(httpClient, request);
        task.setCall(call);
        Response response = FirebasePerfOkHttpClient.execute(call);
        response.close();
        if (response.isSuccessful()) {
            operationResult.setSuccess(true);
            try {
                // The upload already succeeded, so a metadata lookup that throws is only logged
                // and success stays true. An empty result marks the operation failed.
                TrashResponse res = listProperties(task.getFullPath());
                if (!res.getResponse().isEmpty()) {
                    operationResult.setDetail(res.getResponse().get(0));
                } else {
                    operationResult.setSuccess(false);
                }
            } catch (Exception e) {
                if (e.getMessage() != null)
                    Log.e(TAG, e.getMessage());
            }
        } else {
            // A non-2xx PUT is turned into the exception mapped from its status code.
            throw createException(response.code());
        }
        Log.i("OkHttp", "Size:" + task.getSize() + " Time:" + (new Date().getTime() - startTime));
        return operationResult;
    }

    public OperationResult resumeUpload(UploadTask task, long chunkSize) throws Exception {
        long startTime = new Date().getTime();
        OperationResult operationResult = new OperationResult();
        if (exists(task.getFullPath())) {
            if (!task.isCompleted()) {
                throw new RemoteFileExistsException(task.getFullPath());
            }
            // File with same name already exists so rename it
            task.setFileName(uniqueFileName(task.getBasePath(), task.getFileName()));
        }
        // The folder name depends only on display name, path, size and chunk size, so retrying
        // with the same values reuses the same folder and its chunks.
        String chunksPath = DavUtils.getUploadsUrl(baseUrl) + "/" + task.getDisplayName() + "/" + FileUtils.computeMd5(task.getFullPath(), task.getSize(), chunkSize);
        Response mkcolResponse = createFolder(chunksPath);
        boolean isSuccess = mkcolResponse.isSuccessful();
        mkcolResponse.close();
        String msg = "Chunk MkCol:" + isSuccess;
        // Only ranges not already in the folder are sent, which is what makes the upload
        // resumable.
        List<ByteRange> missingRanges = listChunks(chunksPath, task.getSize(), chunkSize);
        for (ByteRange range : missingRanges) {
            Response response = uploadChunk(task, chunksPath, range);
            response.close();
            if (response.isSuccessful()) {
                // Cancellation is checked only after a chunk succeeds, so the chunk in flight
                // still completes.
                if (task.isCancelled()) {
                    operationResult.setSuccess(false);
                    operationResult.setMessage("" + createException(response.code()).getMessage());
                    return operationResult;
                }
            } else {
                // A failed chunk returns a failure result instead of throwing, and the chunks sent
                // so far stay on the server.
                operationResult.setSuccess(false);
                operationResult.setMessage("" + createException(response.code()).getMessage());
                return operationResult;
            }
        }

        // Assemble the uploaded chunks into the target file
        String destination = DavUtils.getDavUrl(baseUrl) + "/files/" + task.getDisplayName() + DavUtils.encodePath(task.getFullPath());
        // Moving ".file" out of the chunk folder onto the destination is the request that
        // assembles the chunks.
        Response response = move(chunksPath + "/.file", destination);
        response.close();
        if (response.isSuccessful()) {
            operationResult.setSuccess(true);
            try {
                TrashResponse res = listProperties(task.getFullPath());
                if (!res.getResponse().isEmpty()) {
                    operationResult.setDetail(res.getResponse().get(0));
                } else {
                    operationResult.setSuccess(false);
                }
            } catch (Exception e) {
                if (e.getMessage() != null)
                    Log.e(TAG, e.getMessage());
            }
        } else {
            // When the move fails, the chunk folder is deleted. The exception thrown is mapped
            // from the MOVE status, not the DELETE status.
            delete(chunksPath).close();
            throw createException(response.code());
        }

        Log.i("OkHttp", "Size:" + task.getSize() + "Time:" + (new Date().getTime() - startTime));
        return operationResult;
    }
}

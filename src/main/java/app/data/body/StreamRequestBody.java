/*
 * Base OkHttp RequestBody for uploads whose bytes come from a FileInputStream that subclasses
 * supply through openStream. It reports totalLength and mediaType to OkHttp. While writeTo copies
 * data, it adds each chunk to bytesWritten and passes offset, with the running total, to an
 * optional RangeListener. Counting starts from the bytesWritten given to the constructor, so a
 * body built for a resumed upload continues from that count.
 */
package app.data.body;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

import app.result.RangeListener;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public abstract class StreamRequestBody extends RequestBody {
    public static final String TAG = FileRequestBody.class.getSimpleName();
    // Content type for the uploaded file
    public MediaType mediaType;
    // Length reported as the body's content length
    public final long totalLength;
    // Passed to the listener together with the bytes written so far
    public final long offset;
    public RangeListener listener;
    public final String fileName;
    /**
     * Starts at the constructor's value and only grows, inside writeTo.
     */
    public long bytesWritten=0;
    public StreamRequestBody(String fileName, MediaType mediaType,long totalLength, long offset,long bytesWritten){
        this.mediaType=mediaType;
        this.totalLength=totalLength;
        this.offset=offset;
        this.fileName=fileName;
        this.bytesWritten=bytesWritten;
    }

    public void setListener(RangeListener listener){
        this.listener=listener;
    }

    @Override
    public long contentLength() {
        return totalLength;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    // Copies the stream into the sink in 4096-byte chunks, reporting progress after each one.
    @Override
    public void writeTo(BufferedSink sink) {
        Source source = null;
        try {
            source = Okio.source(openStream());
            long bytesRead;

            // source.read appends up to 4096 bytes straight into the sink's buffer and returns -1
            // at end of stream; for example, a 10000-byte file gives reads of 4096, 4096 and 1808.
            while ((bytesRead =  source.read(sink.getBuffer(), 4096)) != -1){
                    bytesWritten += bytesRead;
                    // Flushing after each chunk pushes it out before progress is reported, so the
                    // listener's count follows bytes handed on by the sink, not bytes still
                    // buffered.
                    sink.flush();
                    if (listener != null) {
                        // Holding the listener's monitor during the call serialises these updates
                        // with any other code that synchronises on the same listener.
                        synchronized (listener) {
                            listener.onRange(offset,bytesWritten);
                        }
                    }

            }
            String format="File with name "+fileName+" and size "+totalLength+" written in request body";
        } catch (Exception e) {
            Log.e(TAG,e.getLocalizedMessage());
            e.printStackTrace();
            StreamRequestBody.<RuntimeException>rethrow(e);
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
    public abstract FileInputStream openStream() throws Exception;
}

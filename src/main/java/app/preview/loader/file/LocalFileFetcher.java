/*
 * Opens a file already on the device by parsing OCFile.g() as a Uri and reading it through the
 * Context's ContentResolver. The stream is delivered synchronously to the d.a callback. It is also
 * kept in a field so that b or cancel can close it, and d reports the source as LOCAL.
 */
package app.preview.loader.file;

import android.net.Uri;
import android.util.Log;

import com.brivivel.android.data.db.room.model.OCFile;

import g.d.a.g_2;
import g.d.a.o.o.d;

import app.data.di.AppDataComponent;

import java.io.IOException;
import java.io.InputStream;

public class LocalFileFetcher implements d<InputStream> {
    public static final String TAG = "g.l.a.l.h0.t.a";
    public final AppDataComponent clientFactory;
    public final OCFile file;

    public InputStream stream;

    public LocalFileFetcher(OCFile file, AppDataComponent clientFactory) {
        this.file = file;
        this.clientFactory = clientFactory;
    }

    @Override
    public Class<InputStream> a() {
        return InputStream.class;
    }

    @Override
    public void b() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancel() {
        // No request is in flight, so cancelling only closes whatever stream e opened, exactly as
        // b does.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public g.d.a.o.a d() {
        return g.d.a.o.a.LOCAL;
    }

    @Override
    public void e(g_2 priority, d.a<? super InputStream> callback) {
        try {
            Log.i(TAG, "Loading Local OCFile:" + file.g());
            Uri uri = Uri.parse(file.g());
            this.stream = clientFactory.getContext().getContentResolver().openInputStream(uri);
            callback.f(stream);
        } catch (Exception e) {
            callback.c(e);
        }
    }
}

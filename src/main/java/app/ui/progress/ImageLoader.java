/*
 * Glide model loader for FolderRequest entries: buildLoadData sizes the preview from the gallery
 * image dimension, builds the trash preview URL from that size and the account, and hands the URL
 * with the application's cache to a UrlFetcher that streams the bytes.
 */
package app.ui.progress;

import app.db.model.FolderRequest;
import app.preview.loader.UrlFetcher;
import app.repository.FileDataAccess;
import app.util3.ImageMetadataUtils;

import com.brivivel.android.MainApp;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.selbelor.android.R;

import java.io.InputStream;

/**
 * Loads the server preview of a trash bin item ({@link FolderRequest}) through the app's URL fetcher.
 */
public class ImageLoader implements ModelLoader<FolderRequest, InputStream> {

    public final FileDataAccess app;

    public ImageLoader(FileDataAccess app) {
        this.app = app;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(FolderRequest model, int width, int height, Options options) {
        // The requested width and height are ignored; the dimension resource, truncated to whole
        // pixels, sets the size.
        int size = (int) app.getResources().getDimension(R.dimen.gallery_image_size);
        // getDeviceId() gives the account base URL.
        String url = ImageMetadataUtils.getTrashPreviewUrl(app.getDeviceId(), size, model);
        // Keyed on the remote id alone, so every request for the same entry shares one cache entry
        // whatever its size.
        return new ModelLoader.LoadData<>(new ObjectKey(model.getRemoteId()),
                new UrlFetcher(url, ((MainApp) app.getContext().getApplicationContext()).cache));
    }

    @Override
    public boolean handles(FolderRequest model) {
        return true;
    }
}

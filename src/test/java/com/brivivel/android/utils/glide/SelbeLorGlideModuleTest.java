package com.brivivel.android.utils.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.PictureDrawable;

import com.brivivel.android.data.db.room.model.OCFile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.model.FolderRequest;
import app.ui.progress.FileThumbnailLoader;
import app.ui.progress.ImageLoader;

/**
 * Glide, started as the app starts it, takes the app's loaders from the module named in the
 * manifest: file thumbnails, trash previews and the SVG decoding path.
 */
@RunWith(RobolectricTestRunner.class)
public class SelbeLorGlideModuleTest {

    @Test
    public void manifestModuleRegistersTheAppLoaders() {
        Registry registry = Glide.get(RuntimeEnvironment.getApplication()).getRegistry();

        List<ModelLoader<OCFile, ?>> fileLoaders = registry.getModelLoaders(new OCFile("/photo.jpg"));
        assertEquals(1, fileLoaders.size());
        assertTrue(fileLoaders.get(0) instanceof FileThumbnailLoader);

        List<ModelLoader<FolderRequest, ?>> trashLoaders = registry.getModelLoaders(new FolderRequest("photo.jpg", "/"));
        assertTrue(trashLoaders.get(0) instanceof ImageLoader);

        assertTrue(registry.getRegisteredResourceClasses(String.class, Object.class, PictureDrawable.class)
                .contains(com.caverock.androidsvg.SVG.class));
    }
}

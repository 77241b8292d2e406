/*
 * Collects editor settings in one shared static instance. Callers obtain it with getInstance,
 * chain the setters (each returns that shared instance) and then call launchEditor to start the
 * editor activity. Because the instance is static, settings persist across launches until they are
 * overwritten. State set by one caller is seen by every other caller of getInstance.
 */
package app.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.save.dialog.SaveOption;
import app.sticker.StickerGroup;

import com.selbelor.android.photoeditor.PhotoEditorActivity;

import java.util.List;

public class PhotoEditorBuilder {

    public EditResultListener callback;
    public List<SaveOption> stickerItems;
    public List<StickerGroup> toolItems;
    public Uri imageUri;

    public boolean cropEnabled;
    public boolean filtersEnabled;
    public String outputDir = "";
    public static PhotoEditorBuilder instance = null;
    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static PhotoEditorBuilder getInstance() {
        if (instance == null)
            instance = new PhotoEditorBuilder();
        return instance;
    }

    public String getOutputDir() {
        return outputDir;
    }

    /**
     * Setters return the static instance rather than this. For an object obtained through
     * getInstance the two are the same object, which keeps chaining working.
     */
    public PhotoEditorBuilder setOutputDir(String outputDir) {
        this.outputDir = outputDir;
        return instance;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public PhotoEditorBuilder setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return instance;
    }

    public EditResultListener getCallback() {
        return callback;
    }

    public PhotoEditorBuilder setCallback(EditResultListener callback) {
        this.callback = callback;
        return instance;
    }

    public List<SaveOption> getStickerItems() {
        return stickerItems;
    }

    public PhotoEditorBuilder setStickerItems(List<SaveOption> stickerItems) {
        this.stickerItems = stickerItems;
        return instance;
    }

    public boolean isFiltersEnabled() {
        return filtersEnabled;
    }

    public PhotoEditorBuilder setFiltersEnabled(boolean filtersEnabled) {
        this.filtersEnabled = filtersEnabled;
        return instance;
    }

    public List<StickerGroup> getToolItems() {
        return toolItems;
    }

    public PhotoEditorBuilder setToolItems(List<StickerGroup> toolItems) {
        this.toolItems = toolItems;
        return instance;
    }

    public Uri getImageUri() {
        return imageUri;
    }
    public PhotoEditorBuilder setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        return instance;
    }

    /**
     * Starts the editor activity for a result. The intent carries no extras, so none of the fields
     * configured above travel inside it.
     */
    public void launchEditor(Activity activity) {
        Intent intent = new Intent(activity, PhotoEditorActivity.class);
        // 1001 is the request code reported back in onActivityResult
        activity.startActivityForResult(intent, 1001);
    }
}

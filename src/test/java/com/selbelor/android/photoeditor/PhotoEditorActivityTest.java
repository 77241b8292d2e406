package com.selbelor.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.selbelor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.photo.editor.core.text.TextDialog;
import app.photoeditor.PhotoEditorBuilder;
import app.util.ImageUtils;
import app.save.dialog.SaveOption;
import app.sticker.StickerGroup;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Edit a photo and save it: the editor opens on a picture, the user applies a filter, adds a text, taps save and picks
 * the save target; the edited image comes back as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorActivityTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());

        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StickerGroup group = new StickerGroup();
        group.setName("Emojis");
        group.setStickers(new ArrayList<>());
        SaveOption save = new SaveOption();
        save.setTitle("Guardar");
        save.setId(1);
        PhotoEditorBuilder.getInstance()
                .setImageUri(Uri.fromFile(photo))
                .setOutputDir(context.getString(R.string.file_provider_authority))
                .setCropEnabled(true)
                .setFiltersEnabled(true)
                .setStickerItems(Collections.singletonList(save))
                .setToolItems(Collections.singletonList(group))
                .setCallback((category, action, label) -> events.add(label));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void savesTheEditedPhotoAndReturnsIt() throws Exception {
        ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class).setup();
        PhotoEditorActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // The picture is decoded by Glide off the main thread.
        for (int i = 0; i < 100 && activity.originalBitmap == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("photo loaded", activity.originalBitmap);
        int before = activity.originalBitmap.getPixel(0, 0);

        activity.clFilterTool.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView filters = activity.rvFilters;
        filters.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        filters.layout(0, 0, 100000, filters.getMeasuredHeight());
        filters.findViewHolderForAdapterPosition(11).itemView.performClick(); // "Negative"
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap();
        int after = shown.getPixel(0, 0);
        assertEquals(Color.argb(Color.alpha(before), 255 - Color.red(before), 255 - Color.green(before),
                255 - Color.blue(before)), after);
        assertTrue(events.contains("Uso de filtros Negative"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.tvToolbarApply.performClick(); // leaves filter mode
        shadowOf(Looper.getMainLooper()).idle();

        activity.clTextTool.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextDialog textDialog = activity.textDialog;
        assertTrue("text dialog shown", textDialog.isAdded());
        textDialog.editText.setText("Hola");
        ((ViewGroup) textDialog.getView()).getChildAt(0).performClick(); // Done
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("Insertar texto"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.tvToolbarApply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("save sheet shown", activity.getAdjustFragment().isAdded());

        RecyclerView options = activity.getAdjustFragment().optionsRecycler;
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 480, options.getMeasuredHeight());
        assertEquals(2, options.getAdapter().getItemCount()); // "Guardar" and share
        options.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertNotNull(result.getData());
        assertEquals(activity.getString(R.string.file_provider_authority), result.getData().getAuthority());
        File saved = new File(ImageUtils.lastSavedPath);
        assertTrue(saved.getName(), saved.getName().endsWith(".png") && saved.length() > 0);
        Bitmap image = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertNotNull(image);
        assertTrue(events.contains("Guardar"));
    }
}

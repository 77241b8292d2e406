/*
 * Static image helpers for the editor: capturing a view as a trimmed bitmap, decoding a content
 * URI at reduced size, routing a FilterType to FilterEffects, and writing PNGs to the cache
 * directory. saveTempImage writes a file and wraps it in a FileProvider URI. saveAndTrackImage
 * calls saveTempImage and keeps the latest path and URI in static fields, so each new save removes
 * the previous one. captureView renders the view into a bitmap and crops it with trimBitmap, which
 * strips fully transparent borders.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.core.content.FileProvider;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.photoeditor.filter.FilterEffects;
import app.photoeditor.filter.FilterType;
import app.photoeditor.PhotoEditorBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Instrumented
public class ImageUtils {

    public static final String TAG = ImageUtils.class.getSimpleName();
    /**
     * Path and URI of the most recent saveAndTrackImage result; while the URI is null, there is no
     * earlier save to delete.
     */
    public static String lastSavedPath = "";
    public static Uri lastSavedUri;

    /**
     * The view must already be measured, because its measured size sets the bitmap size; a zero
     * width or height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureView(View v) {
        // Force layout to redraw
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // Create a bitmap with the new measured width and height
        Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        // Trim bitmap (the result is not used)
        trimBitmap(bitmap);

        // Update bitmap
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = v.getBackground();

        // Draw the background onto the canvas
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        }

        // Draw the view onto the canvas
        v.draw(canvas);

        // Trim again
        bitmap = trimBitmap(bitmap);

        return bitmap;
    }

    public static void deleteFile(String path) {
        // A null path or a file that no longer exists is skipped silently; the delete result is
        // only logged and never returned.
        if (path != null) {
            File fileToDelete = new File(path);
            if (fileToDelete.exists()) {
                if (fileToDelete.delete()) {
                    Log.i(TAG, "File Deleted");
                } else {
                    Log.i(TAG, "File not Deleted");
                }
            }
        }
    }

    public static Bitmap applyFilter(FilterType filter, FilterEffects filters, Context context, Bitmap bitmap) {
        // Each FilterType is routed to its FilterEffects method, and only the methods that take a
        // context receive one. An unmatched type returns the input bitmap unchanged, and a null
        // filter throws NullPointerException at the switch.
        switch (filter) {
            case AUTO_FIX:
                bitmap = filters.applyAutoFix(bitmap);
                break;
            case BLACK_WHITE:
                bitmap = filters.applyBlackWhite(context, bitmap);
                break;
            case BRIGHTNESS:
                bitmap = filters.applyBrightness(context, bitmap);
                break;
            case CONTRAST:
                bitmap = filters.applyContrast(bitmap);
                break;
            case CROSS_PROCESS:
                bitmap = filters.applyCrossProcess(context, bitmap);
                break;
            case DOCUMENTARY:
                bitmap = filters.applyDocumentary(bitmap);
                break;
            case DUE_TONE:
                bitmap = filters.applyDueTone(context, bitmap);
                break;
            case FILL_LIGHT:
                bitmap = filters.applyFillLight(bitmap);
                break;
            case FISH_EYE:
                bitmap = filters.applyFishEye(context, bitmap);
                break;
            case GRAIN:
                bitmap = filters.applyGrain(context, bitmap);
                break;
            case GRAY_SCALE:
                bitmap = filters.applyGrayScale(context, bitmap);
                break;
            case LOMISH:
                bitmap = filters.applyLomish(context, bitmap);
                break;
            case NEGATIVE:
                bitmap = filters.applyNegative(bitmap);
                break;
            case POSTERIZE:
                bitmap = filters.applyPosterize(context, bitmap);
                break;
            case SATURATE:
                bitmap = filters.applySaturate(context, bitmap);
                break;
            case SEPIA:
                bitmap = filters.applySepia(bitmap);
                break;
            case SHARPEN:
                bitmap = filters.applySharpen(context, bitmap);
                break;
            case TEMPERATURE:
                bitmap = filters.applyTemperature(context, bitmap);
                break;
            case TINT:
                bitmap = filters.applyTint(context, bitmap);
                break;
            case VIGNETTE:
                bitmap = filters.applyVignette(context, bitmap);
                break;
            default:
                // No op
                break;
        }

        return bitmap;
    }

    public static Pair<Uri, String> saveTempImage(Context context, Bitmap bitmap) {
        final String FILE_NAME = "edit_"; //create new file using date

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 90 is ignored; the whole encoded image is held in
        // memory before it is written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);

        String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // File names have one-second resolution, so two saves within the same second share a name
        // and the second overwrites the first.
        String outputImageName = FILE_NAME + date + ".png";

        File outputFileDir = new File(context.getCacheDir(), outputImageName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(outputFileDir);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            try {
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        // The builder's output directory value is used as the FileProvider authority, so it must
        // match a provider declared for the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(
                context,
                PhotoEditorBuilder.getInstance().getOutputDir(),
                outputFileDir);

        return new Pair<>(uri, outputFileDir.getAbsolutePath());
    }

    public static int calculateSampleSize(double maxSize) {
        // Rounds down to a power of two, which inSampleSize uses. For example, 7.9 floors to 7 and
        // becomes 4, while any value below 1 gives 0 and is raised to 1.
        int sampleSize = Integer.highestOneBit((int) Math.floor(maxSize));
        if (sampleSize == 0) {
            sampleSize = 1;
        }

        return sampleSize;
    }

    public static Bitmap decodeSampledBitmap(Context context, Uri imageUri) throws IOException {

        InputStream input = context.getContentResolver().openInputStream(imageUri);

        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels. That pass uses up the
        // stream, so a second stream is opened for the real decode.
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactoryInstrumentation.decodeStream(input, null, onlyBoundsOptions);
        if (input != null) {
            input.close();
        }

        // An outWidth or outHeight of -1 means the bounds pass could not decode the image, and
        // null is returned.
        if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1))
            return null;

        int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth;

        // originalSize / 100 is integer division, so ratio is always a whole number. A 1050-pixel
        // longest side gives 10, which becomes a sample size of 8 and a longest side of about 131
        // pixels. Sides of 100 pixels or less give 1.0 and decode at full size.
        double ratio = (originalSize > 100) ? (originalSize / 100) : 1.0;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = calculateSampleSize(ratio);
        bitmapOptions.inDither = true; //optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = context.getContentResolver().openInputStream(imageUri);
        Bitmap resizedBitmap = BitmapFactoryInstrumentation.decodeStream(input, null, bitmapOptions);
        if (input != null) {
            input.close();
        }
        return resizedBitmap;
    }

    public static Uri saveAndTrackImage(Context context, Bitmap bitmap) {

        Uri uri = null;

        try {
            // The previous save is removed only after the new file is written, and the new path
            // and URI replace it only if both deletions finish without throwing.
            Pair<Uri, String> result = ImageUtils.saveTempImage(context, bitmap);
            String filePath = result.second;
            uri = result.first;

            if (lastSavedUri != null && !filePath.equals(lastSavedPath)) {
                ImageUtils.deleteFile(lastSavedPath);
                context.getContentResolver().delete(lastSavedUri, null, null);
            }
            lastSavedUri = uri;
            lastSavedPath = filePath;

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return uri;
    }

    public static Bitmap trimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());

        //TRIM WIDTH - LEFT
        int startWidth = 0;
        // A pixel counts as content when its ARGB int is non-zero, so only fully transparent black
        // is trimmed. Columns are scanned from the left until one of them holds content.
        leftScan:
        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                if (pixels[x + (y * imgWidth)] != 0) {
                    startWidth = x;
                    break leftScan;
                }
            }
        }

        //TRIM HEIGHT - TOP
        int startHeight = 0;
        // The top scan starts at startWidth, because the columns to the left of it were already
        // found empty.
        topScan:
        for (int y = 0; y < imgHeight; y++) {
            for (int x = startWidth; x < imgWidth; x++) {
                if (pixels[x + (y * imgWidth)] != 0) {
                    startHeight = y;
                    break topScan;
                }
            }
        }

        //TRIM WIDTH - RIGHT
        int endWidth = imgWidth;
        // The right and bottom scans stop at startWidth and startHeight, so they never cross the
        // edges already found.
        rightScan:
        for (int x = imgWidth - 1; x >= startWidth; x--) {
            for (int y = imgHeight - 1; y >= startHeight; y--) {
                if (pixels[x + (y * imgWidth)] != 0) {
                    endWidth = x + 1;
                    break rightScan;
                }
            }
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = imgHeight;
        bottomScan:
        for (int y = imgHeight - 1; y >= startHeight; y--) {
            for (int x = imgWidth - 1; x >= startWidth; x--) {
                if (pixels[x + (y * imgWidth)] != 0) {
                    endHeight = y + 1;
                    break bottomScan;
                }
            }
        }
        // When no pixel has content, every bound keeps its default and the whole bitmap is
        // returned at its original size.
        return Bitmap.createBitmap(bmp, startWidth, startHeight, endWidth - startWidth, endHeight - startHeight);
    }
}

/*
 * Static helpers for the scanner: decoding images from content Uris, rotating and resizing them
 * toward a 874 by 1240 page, choosing the Glide filter transformation for an edit state, and
 * writing a bitmap to a JPEG in the cache directory that is shared through a FileProvider Uri. The
 * decode helpers return null when reading fails instead of throwing. Resizing either hands the
 * work to native scaling or uses Android's own createScaledBitmap, depending on the entry point.
 */
package com.selbelor.android.scanner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bumptech.glide.load.Transformation;
import com.selbelor.android.R;

import app.files.preview.ImageEditState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScannerUtils {

    public static final String TAG = ScannerUtils.class.getCanonicalName();
    public static final int PDF_HEIGHT = 1260;
    public static final int PDF_WIDTH = 894;

    public static Bitmap createBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // Any failure, such as an unreadable Uri, is logged and yields null, so callers must
            // check the result.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return bitmap;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        // The matrix turns the image and createBitmap sizes the output to the rotated bounds, so a
        // 100x200 bitmap at 90 degrees comes out 200x100.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap) {

        // An exact 874x1240 input comes back as the same object, with no native call.
        if (bitmap.getHeight() == 1240 && bitmap.getWidth() == 874) {
            return bitmap;
        }
        float finalWidth = 874;
        float finalHeight = 1240;
        double scale = 0.0;
        if (bitmap.getHeight() > 1240 && bitmap.getWidth() > 874) {
            // Both sides too big: the smaller ratio keeps the aspect ratio, so 1748x2480 gives
            // min(0.5, 0.5) and becomes 874x1240.
            scale = Math.min(finalHeight / bitmap.getHeight(), finalWidth / bitmap.getWidth());
            finalHeight = (float) (bitmap.getHeight() * scale);
            finalWidth = (float) (bitmap.getWidth() * scale);
        } else if (bitmap.getWidth() > bitmap.getHeight()) {
            // Landscape: width is forced to 874 and height uses the rounded ratio, so 600x400
            // gives 1.4567, rounded to 1.5, and a height of 600.
            scale = roud2Decimal(finalWidth / bitmap.getWidth());
            finalHeight = scale == 0 ? bitmap.getHeight() : (float) (bitmap.getHeight() * scale);
        } else {
            // Portrait or square: height is forced to 1240, so 500x800 gives 1.55, rounded to 1.6,
            // and a width of 800; a ratio under 0.05 rounds to 0 and keeps the original width.
            scale = roud2Decimal(finalHeight / bitmap.getHeight());
            finalWidth = scale == 0 ? bitmap.getWidth() : (float) (bitmap.getWidth() * scale);
        }
        Log.i(TAG, "WIDTH:" + bitmap.getWidth() + " HEIGHT:" + bitmap.getHeight() + " SCALE:" + scale + " WIDTH:" + finalWidth + " HEIGHT:" + finalHeight);
        return ImageNativeUtils.getScaledBitmap(bitmap, finalWidth, finalHeight);
    }

    public static double roud2Decimal(double num) {
        // Rounds to the nearest tenth: 1.4567 becomes 14.567, then 15, then 1.5.
        return Math.round(num * 10) / 10D;
    }

    public static String getFileName(String extension) {
        // Second resolution, so two calls within the same second give the same name; the extension
        // is appended as given and must include its dot.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String fileName = dateFormat.format(new Date());
        return fileName + extension;
    }

    private static void deleteTempFile(String tempName) {
        // A null name or a file that does not exist is silently ignored.
        if (tempName != null) {
            File file = new File(tempName);
            if (file.exists()) {
                boolean deleted = file.delete();
                if (deleted) Log.i(TAG, "File Deleted");
                else Log.i(TAG, "File not Deleted");
            }
        }
    }

    public static Bitmap getScaledBitmapToPDF(Context context, Uri imageUri) {
        try {
            InputStream stream = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions without allocating pixels, and consumes the
            // stream, so a second stream is opened below.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);
            stream.close();

            // calculating the highest scale for the original image
            int scale = 1;
            while ((options.outWidth * options.outHeight * (1 / Math.pow(scale, 2))) > 1.05896E06) {
                scale++;
            }
            String info = "scale = " + scale + ", orig-width: " + options.outWidth + ", orig-height: " + options.outHeight;

            Bitmap bitmap = null;
            stream = context.getContentResolver().openInputStream(imageUri);

            if (options.outWidth <= 874 && options.outHeight <= 1240) {
                bitmap = BitmapFactory.decodeStream(stream);
            } else {
                // Both sides share one ratio, so the aspect ratio is kept: 2000x1000
                // becomes 874x437.
                float ratio = Math.min(874f / options.outWidth, 1240f / options.outHeight);
                int w = Math.max(1, Math.round(options.outWidth * ratio));
                int h = Math.max(1, Math.round(options.outHeight * ratio));
                // Fresh options are needed because the reused ones still have inJustDecodeBounds
                // set and would return no pixels.
                options = new BitmapFactory.Options();
                Bitmap original = BitmapFactory.decodeStream(stream, null, options);
                if (original == null) {
                    stream.close();
                    return null;
                }
                bitmap = Bitmap.createScaledBitmap(original, w, h, true);
                // The full-size decode is released right away, since only the scaled copy is
                // returned.
                original.recycle();
                System.gc();
            }
            stream.close();

            info = "bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight();
            return bitmap;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }

    }

    public static Transformation<Bitmap> getTransformation(ImageEditState state) {
        // Any filter not listed falls to OriginalTransformation; a null state or filter throws
        // NullPointerException from the switch.
        switch (state.getFilter()) {
            case BLACKWHITE:
                return new BWTransformation(state.getOpacity());
            case GREY:
                return new GreyTransformation(state.getOpacity());
            case ORIGINAL:
                return new OriginalTransformation(state.getOpacity());
            default:
                return new OriginalTransformation(state.getOpacity());
        }
    }


    public static Uri getUriFromBitmap(Context context, Bitmap bitmap) {
        Uri photoUri = null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encoded as JPEG at quality 100 in memory first, then written in one call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Millisecond names keep files from calls close together apart.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());
        String fileName = dateFormat.format(new Date());
        File photoFile = null;
        FileOutputStream fo = null;
        try {
            photoFile = new File(context.getCacheDir(), fileName + ".jpg");
            fo = new FileOutputStream(photoFile);
            fo.write(bytes.toByteArray());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            if (photoFile != null) photoFile.delete();
            photoFile = null;
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException eee) {
                    Log.e(TAG, eee.getMessage());
                }
            }
        }
        if (photoFile != null) {
            // FileProvider throws IllegalArgumentException unless the cache directory is covered
            // by the provider's configured paths for this authority.
            photoUri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), photoFile);
        }
        return photoUri;
    }
}

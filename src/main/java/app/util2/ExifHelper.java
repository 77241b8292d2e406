/*
 * Builds avatar and trash-preview URLs, turns drawable resources into bitmaps, and reads image
 * EXIF metadata into a flat JSON string. readExifFromUri and readExifFromFile feed readExifMap,
 * which walks exifTagPairs and normalises each value with exifDateToSeconds, parseGpsCoordinate,
 * parseRational and roundTo. The read methods log failures and return an empty JSON object or an
 * empty string rather than throwing.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Pair;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import androidx.appcompat.content.res.AppCompatResources;

import app.sharing.model.ShareInfo;
import app.search.model.FolderEntry;

import java.io.File;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

@Instrumented
public class ExifHelper {

    public static final String TAG = ExifHelper.class.getSimpleName();

    public static String avatarUrl(String baseUrl, int size, ShareInfo shareInfo) {
        String url = null;
        // An enabled share uses its description as the avatar user. Otherwise USER shares use the
        // name field and FEDERATED shares take their server from the name; any other type leaves
        // url null.
        if (shareInfo.isEnabled()) {
            url = baseUrl + "/index.php/avatar/" + shareInfo.getDescription() + "/" + size;

        } else {
            switch (shareInfo.getType()) {
                case USER:
                    url = baseUrl + "/index.php/avatar/" + shareInfo.name + "/" + size;
                    break;
                case FEDERATED:
                    String name = shareInfo.getName();
                    int lastIndexOfAt = name.lastIndexOf('@');
                    baseUrl = "https://" + name.substring(lastIndexOfAt + 1);
                    url = baseUrl + "/index.php/avatar/" + name.substring(0, lastIndexOfAt) + "/" + size;
                    break;
            }
        }
        return url;
    }

    public static String previewUrl(String baseUrl, int size, FolderEntry folderEntry) {
        // The parent path and the name are joined and form-encoded as one value, so slashes become
        // %2F. This needs a parent path that ends in a slash, as toFolderEntry ensures. The same
        // size is used for both x and y.
        String urlString = baseUrl + "/apps/files_trashbin/preview?fileId=" + folderEntry.getLocalId() + "&" +
                "file=" + URLEncoder.encode(folderEntry.getParentPath() + folderEntry.getName()) + "&x=" + size + "&y=" + size
                + "&forceIcon=0";
        return urlString;
    }

    public static Bitmap bitmapFromDrawable(Context context, int drawableResId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof androidx.vectordrawable.graphics.drawable.VectorDrawableCompat || drawable instanceof VectorDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    public static String exifDateToSeconds(String datetime, long lastModified) {
        long timeOrig = -1;
        try {
            // Missing EXIF text, or text that fails to parse, falls back to lastModified. A
            // fallback of 0 or less becomes -1, which gives an empty string instead of a time.
            if (datetime == null || datetime.isEmpty()) {
                Date dateTime = new Date(lastModified);
                timeOrig = dateTime.getTime() > 0 ? dateTime.getTime() : -1;
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
                Date dateTime = dateFormat.parse(datetime);
                timeOrig = dateTime != null ? dateTime.getTime() : -1;
            }
        } catch (ParseException e) {
            Date dateTime = new Date(lastModified);
            timeOrig = dateTime.getTime() > 0 ? dateTime.getTime() : -1;
        }
        // Milliseconds are cut down to whole seconds: 1500 ms gives "1", while an unreadable date
        // with lastModified 0 gives "".
        return timeOrig > -1 ? String.valueOf(timeOrig / 1000) : "";
    }

    public static HashMap<String, String> readExifMap(androidx.exifinterface.media.ExifInterface exif, long lastModified) {
        HashMap<String, String> objectMap = new HashMap<>();
        String value = null;
        for (Pair pair : exifTagPairs()) {
            String tag = (String) pair.first;
            value = exif.getAttribute(tag);
            // Date and time tags become epoch-second strings, latitude and longitude become
            // decimal degrees, and altitude and resolutions become whole numbers. Any other
            // non-empty value is copied unchanged. Null values are never stored, and each output
            // key is the second element of the tag's pair.
            if (value != null && (tag.equals("DateTimeOriginal")
                    || tag.equals("DateTime") || tag.equals("GPSDateStamp")
                    || tag.equals("GPSTimeStamp"))) {

                objectMap.put((String) pair.second, exifDateToSeconds(value, lastModified));
            } else if (value != null && (tag.equals("GPSLongitude")
                    || tag.equals("GPSLatitude"))) {

                String ref = exif.getAttribute(tag + "Ref");
                double coordinate = parseGpsCoordinate(value);
                if ("S".equals(ref) || "W".equals(ref)) {
                    coordinate = -coordinate;
                }
                objectMap.put((String) pair.second, String.valueOf(coordinate));
            } else if (value != null &&
                    (tag.equals("GPSAltitude") || tag.equals("XResolution")
                            || tag.equals("YResolution"))) {
                // the second put replaces the first with the integer form
                objectMap.put((String) pair.second, String.valueOf(roundTo(parseRational(value), 0)));
                objectMap.put((String) pair.second, String.valueOf((int) roundTo(parseRational(value), 0)));
            } else if (value != null && !value.isEmpty()) {
                objectMap.put((String) pair.second, value);
            }
        }
        return objectMap;
    }

    public static String readExifFromUri(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return readExifFromDescriptor(pfd);
        } catch (Exception ex) {
            Log.e(TAG, "ExifDataError", ex);
        }
        return "";
    }

    public static String readExifFromDescriptor(ParcelFileDescriptor pfd) {
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> objectMap = new HashMap<>();
        try {
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(pfd.getFileDescriptor());
            // There is no file time here, so the current time is the fallback for unreadable
            // dates.
            objectMap = readExifMap(exif, new Date().getTime());
            jsonObject = new JSONObject(objectMap);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // On any failure the JSONObject is still empty, so the result is {}.
        return JSONObjectInstrumentation.toString(jsonObject);
    }

    public static String readExifFromFile(File file) {
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> objectMap = new HashMap<>();
        try {
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(file.getAbsolutePath());
            // File.lastModified returns 0 for a missing file, and exifDateToSeconds turns 0 into
            // an empty string.
            objectMap = readExifMap(exif, file.lastModified());
            jsonObject = new JSONObject(objectMap);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return JSONObjectInstrumentation.toString(jsonObject);
    }

    public static long parseExifTime(String exifData) {
        String dateTimeOriginal;
        // Starts at the current time in milliseconds and keeps it unless a CreateDate key (where
        // readExifMap puts DateTimeOriginal, in seconds) is present and parses as a long.
        long time = new Date().getTime();
        try {
            JSONObject jsonObject = new JSONObject(exifData);
            if (jsonObject.has("CreateDate")) {
                dateTimeOriginal = jsonObject.getString("CreateDate");
                time = Long.parseLong(dateTimeOriginal) * 1000L;
                Log.i(TAG, "ExifDate:" + time);
            }
        } catch (Exception e) {
            Log.e(TAG, "ExifDate", e);
        }
        return time;
    }

    public static Double parseRational(String value) {
        // Expects numerator/denominator text, so 72/1 gives 72.0. Text without a slash throws
        // ArrayIndexOutOfBoundsException, and a zero denominator gives infinity or NaN.
        String[] TOKENS = value.split("\\/");
        double nom = Double.parseDouble(TOKENS[0]);
        double denom = Double.parseDouble(TOKENS[1]);

        return nom / denom;
    }

    public static Double parseGpsCoordinate(String value) {
        String[] DMS = value.split(",");

        double D = parseRational(DMS[0]);
        double M = parseRational(DMS[1]);
        double S = parseRational(DMS[2]);

        // Fractional minutes and seconds are kept. For example, 51/1,30/1,36/1 gives
        // 51 + 30/60 + 36/3600 = 51.51, which is then rounded to seven places.
        D = (D < 0 ? -1 : 1) * (Math.abs(D) + (M / 60) + (S / 3600));

        return roundTo(D, 7);
    }

    public static List<Pair<String, String>> exifTagPairs() {
        List<Pair<String, String>> tagList = new ArrayList<>();
        // Each pair maps an EXIF tag to the key written by readExifMap. Most keep their name, but
        // DateTime becomes ModifyDate, DateTimeOriginal becomes CreateDate and ImageLength becomes
        // ImageHeight.
        tagList.add(new Pair<>("Model", "Model"));
        tagList.add(new Pair<>("XResolution", "XResolution"));
        tagList.add(new Pair<>("YResolution", "YResolution"));
        tagList.add(new Pair<>("ResolutionUnit", "ResolutionUnit"));
        tagList.add(new Pair<>("DateTime", "ModifyDate"));
        tagList.add(new Pair<>("DateTimeOriginal", "CreateDate"));
        tagList.add(new Pair<>("GPSTimeStamp", "GPSTimeStamp"));
        tagList.add(new Pair<>("GPSProcessingMethod", "GPSProcessingMethod"));
        tagList.add(new Pair<>("GPSDateStamp", "GPSDateStamp"));
        tagList.add(new Pair<>("ImageWidth", "ImageWidth"));
        tagList.add(new Pair<>("ImageLength", "ImageHeight"));
        tagList.add(new Pair<>("GPSAltitude", "GPSAltitude"));
        tagList.add(new Pair<>("GPSLongitude", "GPSLongitude"));
        tagList.add(new Pair<>("GPSLatitude", "GPSLatitude"));
        tagList.add(new Pair<>("GPSMapDatum", "GPSMapDatum"));
        return tagList;
    }

    public static double roundTo(double value, int places) {
        double scale = Math.pow(10, places);
        // Scales, rounds half up with Math.round and scales back, so 2.5 with 0 places gives 3.0,
        // and 51.123456789 with 7 places gives 51.1234568.
        return Math.round(value * scale) / scale;
    }

}

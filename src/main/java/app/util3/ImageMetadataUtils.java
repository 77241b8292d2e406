/*
 * Builds server URLs for avatars and trash previews, turns drawable resources into bitmaps, and
 * converts image EXIF data into a JSON string. The readExif methods open an ExifInterface on a
 * file or descriptor and hand it to extractExifData. That method walks the name pairs from
 * getExifTagPairs, turning dates into epoch seconds, GPS coordinates into signed decimal degrees
 * and rationals into integers, and keeps other non-empty values as text. getExifDateMillis later
 * reads the "CreateDate" key back from that JSON.
 */
package app.util3;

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

import androidx.annotation.DrawableRes;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.db.model.FolderRequest;
import app.persons.PersonDetailModel;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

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

public abstract class ImageMetadataUtils {
    public static final String LOG_TAG = ImageMetadataUtils.class.getSimpleName();

    public static String getAvatarUrl(String server, int size, PersonDetailModel p){
        if (p.isEditable()) {
            return server + "/index.php/avatar/" + p.getOwnerId() + "/" + size;
        }
        switch (p.getType()) {
            case USER:
                return server + "/index.php/avatar/" + p.getEmail() + "/" + size;
            case FEDERATED:
                final String share = p.getName();
                final int index = share.lastIndexOf('@');
                final String federatedServer = "https://" + share.substring(index + 1);
                return federatedServer + "/index.php/avatar/" + share.substring(0, index) + "/" + size;
            default:
                return null;
        }
    }

    /**
     * Parent and name are joined and URL-encoded as one query value, and size is used for both x
     * and y.
     */
    public static String getTrashPreviewUrl(String server, int size, FolderRequest request){
        return server + "/apps/files_trashbin/preview"
                + "?fileId=" + request.getRemoteId()
                + "&file=" + URLEncoder.encode(request.getParent() + request.getName())
                + "&x=" + size
                + "&y=" + size
                + "&forceIcon=0";
    }

    /**
     * A bitmap drawable hands back its own bitmap, and vector drawables are drawn onto a new
     * ARGB_8888 bitmap at their intrinsic size. Any other type, and a null drawable, ends at the
     * IllegalArgumentException.
     */
    public static Bitmap getDrawableBitmap(Context context, @DrawableRes int drawableRes) {
        Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        if (drawable instanceof VectorDrawableCompat || drawable instanceof VectorDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        throw new IllegalArgumentException("unsupported drawable type");
    }

    /**
     * Returns epoch seconds as text, or "" when no instant was found. A missing or empty EXIF
     * value, or one that fails the "yyyy:MM:dd HH:mm:ss" pattern such as a bare date, falls back
     * to lastModified, used only when positive. lastModified 1500 gives "1", and 0 gives "".
     * Parsing uses the default locale and time zone.
     */
    public static String parseExifDateTime(String exifDateTime, long lastModified){
        long dateTime = -1;
        try {
            if (exifDateTime != null && !exifDateTime.isEmpty()){
                Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault()).parse(exifDateTime);
                if (date != null){
                    dateTime = date.getTime();
                }
            } else {
                Date date = new Date(lastModified);
                if (date.getTime() > 0){
                    dateTime = date.getTime();
                }
            }
        } catch (ParseException ex) {
            Date date = new Date(lastModified);
            if (date.getTime() > 0){
                dateTime = date.getTime();
            }
        }
        return dateTime > -1 ? String.valueOf(dateTime / 1000) : "";
    }

    /**
     * Keys in the result are the output names from getExifTagPairs, not the EXIF names. Exceptions
     * from parseGpsCoordinate or parseRational are not caught here and reach the caller.
     */
    public static HashMap extractExifData(androidx.exifinterface.media.ExifInterface er, long lastModified){
        HashMap hashMapTags = new HashMap();
        for(Pair p : (List<Pair>) getExifTagPairs()) {
            String key = (String) p.first;
            String s = er.getAttribute(key);
            if (s != null && (
                    key.equals("DateTimeOriginal")
                            || key.equals("DateTime")
                            || key.equals("GPSDateStamp")
                            || key.equals("GPSTimeStamp")
                    )
            ) {
                hashMapTags.put((String) p.second, parseExifDateTime(s, lastModified));
            } else if (s != null && (key.equals("GPSLongitude") || key.equals("GPSLatitude"))) {
                hashMapTags.put((String) p.second, String.valueOf(parseGpsCoordinate(s)));
            } else if (s != null && (key.equals("GPSAltitude") || key.equals("XResolution") || key.equals("YResolution"))) {
                hashMapTags.put((String) p.second, String.valueOf(roundTo(parseRational(s), 0)));
                // The second put replaces the first, so the stored value is the integer text, for
                // example "72" for "72/1".
                hashMapTags.put((String) p.second, String.valueOf((int) roundTo(parseRational(s), 0)));
            } else if (s != null && !s.isEmpty()) {
                hashMapTags.put((String) p.second, s);
            }
        }
        // modify the latitude and longitude with a ref
        String latitudeRef = (String) hashMapTags.get("GPSLatitudeRef");
        String longitudeRef = (String) hashMapTags.get("GPSLongitudeRef");
        // The refs are applied after the loop, so their place in the pair list does not matter;
        // latitude "51.5" with ref "S" becomes "-51.5".
        if (latitudeRef != null && latitudeRef.equals("S")) {
            hashMapTags.put("GPSLatitude", "-" + (String) hashMapTags.get("GPSLatitude"));
        }
        if (longitudeRef != null && longitudeRef.equals("W")) {
            hashMapTags.put("GPSLongitude", "-" + (String) hashMapTags.get("GPSLongitude"));
        }
        return hashMapTags;
    }

    /**
     * The descriptor is closed by try-with-resources; if opening or reading fails, the exception
     * is logged and "" is returned.
     */
    public static String readExifFromUri(Context context, Uri selectedImage) {
        String exifJsonString = "";
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(selectedImage, "r")) {
            exifJsonString = readExifFromDescriptor(pfd);
        } catch (Exception e) {
            Log.e(LOG_TAG, "ExifDataError",e);
        }
        return exifJsonString;
    }
    public static String readExifFromDescriptor(ParcelFileDescriptor pfd) {
        JSONObject jsonObject = new JSONObject();
        // A descriptor carries no modification time, so the current time is the date fallback.
        long lastModified = (new Date()).getTime();
        try {
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(pfd.getFileDescriptor());
            // On any exception the empty object remains and the result is "{}".
            jsonObject = new JSONObject(extractExifData(exif, lastModified));
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return JSONObjectInstrumentation.toString(jsonObject);
    }

    public static String readExifFromFile(File imageFile) {
        JSONObject jsonObject = new JSONObject();
        // File.lastModified gives 0 when the time cannot be read, and parseExifDateTime then
        // leaves the dates empty.
        long lastModified = imageFile.lastModified();
        try {
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(imageFile.getAbsolutePath());
            jsonObject = new JSONObject(extractExifData(exif, lastModified));
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return JSONObjectInstrumentation.toString(jsonObject);
    }

    /**
     * Starts from the current time and keeps it when the JSON is invalid or lacks "CreateDate"; a
     * CreateDate of "12" gives 12000. An empty CreateDate makes parseLong throw, which is caught
     * and logged.
     */
    public static long getExifDateMillis(String exifJson) {
        long millis = (new Date()).getTime();
        try {
            JSONObject jObject = new JSONObject(exifJson);
            if (jObject.has("CreateDate")) {
                millis = Long.parseLong(jObject.getString("CreateDate")) * 1000L;
                Log.i(LOG_TAG, "ExifDate:" + millis);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "ExifDate", e);
        }
        return millis;
    }

    /**
     * "72/1" gives 72.0 and "0/0" gives NaN, while text without '/' throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Double parseRational(String rational) {
        String[] arr = rational.split("\\/");
        return Double.parseDouble(arr[0]) / Double.parseDouble(arr[1]);
    }

    /**
     * Expects three comma-separated rationals: "51/1,30/1,36/1" gives 51 + 0.5 + 0.01 = 51.51. The
     * sign of the degrees carries to the total, which is rounded to 7 places.
     */
    public static Double parseGpsCoordinate(String GPS) {
        String[] arr = GPS.split(",");
        double degrees = parseRational(arr[0]);
        double minutes = parseRational(arr[1]);
        double seconds = parseRational(arr[2]);
        return roundTo((degrees < 0 ? -1.0 : 1.0) * (Math.abs(degrees) + minutes / 60.0 + seconds / 3600.0), 7);
    }

    /**
     * The first element of each pair is the EXIF attribute read and the second is the key written,
     * so DateTimeOriginal becomes CreateDate, the key getExifDateMillis reads. A new list is built
     * on each call.
     */
    public static List getExifTagPairs() {
        List<Pair> pairs = new ArrayList();

        pairs.add(new Pair("Model", "Model"));
        pairs.add(new Pair("XResolution", "XResolution"));
        pairs.add(new Pair("YResolution", "YResolution"));
        pairs.add(new Pair("ResolutionUnit", "ResolutionUnit"));
        pairs.add(new Pair("DateTime", "ModifyDate"));
        pairs.add(new Pair("DateTimeOriginal", "CreateDate"));
        pairs.add(new Pair("GPSTimeStamp", "GPSTimeStamp"));
        pairs.add(new Pair("GPSProcessingMethod", "GPSProcessingMethod"));
        pairs.add(new Pair("GPSDateStamp", "GPSDateStamp"));
        pairs.add(new Pair("ImageWidth", "ImageWidth"));
        pairs.add(new Pair("ImageLength", "ImageHeight"));
        pairs.add(new Pair("GPSAltitude", "GPSAltitude"));
        pairs.add(new Pair("GPSLongitude", "GPSLongitude"));
        pairs.add(new Pair("GPSLatitude", "GPSLatitude"));
        pairs.add(new Pair("GPSMapDatum", "GPSMapDatum"));
        pairs.add(new Pair("GPSLatitudeRef", "GPSLatitudeRef"));
        pairs.add(new Pair("GPSLongitudeRef", "GPSLongitudeRef"));
        return pairs;
    }

    /**
     * Rounds half up through Math.round: roundTo(72.5, 0) gives 73.0 and roundTo(1.23456, 2) gives
     * 1.23.
     */
    public static double roundTo(double value, int places) {
        double scale = Math.pow(10.0, (double) places);
        return ((double) Math.round(scale * value)) / scale;
    }
}

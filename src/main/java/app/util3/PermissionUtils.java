/*
 * Picks the storage-related runtime permissions for the running API level, checks them and asks
 * for them. All four request methods end in requestPermissions(activity, code), which always asks
 * for the whole set from storagePermissions(), so the grant dialog and shouldShowRationale see the
 * same permissions. STORAGE_REQUEST_CODE is the code used when the caller gives none, and it comes
 * back in the activity's permission result callback.
 */
package app.util3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests for the media / storage permissions.
 */
public abstract class PermissionUtils {

    public static final int STORAGE_REQUEST_CODE = 1;

    /**
     * Media read permissions from API 33, storage write permission before.
     */
    public static String[] storagePermissions() {
        // From API 33 (TIRAMISU) the two media read permissions are asked for together; below it
        // the array holds only the write permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String permission) {
        // A null context gives false instead of reaching checkSelfPermission.
        return context != null && hasPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, storagePermissions(), requestCode);
    }

    public static void requestPermissions(Activity activity) {
        requestPermissions(activity, STORAGE_REQUEST_CODE);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        requestPermissions(activity, requestCode);
    }

    public static void requestStoragePermission(Activity activity) {
        requestPermissions(activity, STORAGE_REQUEST_CODE);
    }

    /**
     * True when the system would show a rationale for any of the storage permissions.
     */
    public static boolean shouldShowRationale(Activity activity) {
        // Stops at the first permission that wants a rationale, so on API 33 either images or
        // video alone is enough to return true.
        for (String permission : storagePermissions()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}

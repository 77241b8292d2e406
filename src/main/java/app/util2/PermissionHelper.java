/*
 * Checks and requests the storage permissions the app needs. Releases from Q on need both
 * write-external-storage and media-location access; older ones need only write access. Every check
 * and request uses requiredPermissions or the same version test, so a change to the version rule
 * must be made in all of them.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        // Only PERMISSION_GRANTED counts as granted; any other result means not granted.
        return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    public static String[] requiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_MEDIA_LOCATION
            };
        } else {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public static boolean needsStoragePermission(Activity activity) {
        boolean denied = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Storage counts as missing if either permission is not granted.
            denied = !(hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    hasPermission(activity, Manifest.permission.ACCESS_MEDIA_LOCATION));
        } else {
            denied = !hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return denied;
    }

    public static boolean shouldShowStorageRationale(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // True when a rationale applies to either permission.
            return shouldShowPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || shouldShowPermissionRationale(activity, Manifest.permission.ACCESS_MEDIA_LOCATION);
        } else {
            return shouldShowPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public static void requestStoragePermissions(Activity activity) {
        // Uses the fixed request code 1; requestStoragePermissionsWithCode lets the caller choose
        // the code used to match results.
        androidx.core.app.ActivityCompat.requestPermissions(activity, requiredPermissions(), 1);
    }

    public static void requestStoragePermissionsWithCode(Activity activity, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, requiredPermissions(), requestCode);
    }

    public static void requestStoragePermissionsFromFragment(Fragment fragment, int requestCode) {
        fragment.requestPermissions(requiredPermissions(), requestCode);
    }

    public static boolean shouldShowPermissionRationale(Activity activity, String permission) {
        return androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}

/*
 * Reports whether the app currently holds a given permission, asking ContextCompat.
 */
package app.permission2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public abstract class PermissionChecker {

    public static final boolean isGranted(Context context, String permission) {

        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(permission, "permission");

        // 0 equals PackageManager.PERMISSION_GRANTED, so any denied result gives false.
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}

/*
 * Turns a list of permission names into PermissionState values, one per name and in the same
 * order, checking each name against the activity.
 */
package app.permission2;

import android.app.Activity;

import app.permission.PermissionState;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import collections.CollectionsKt;

import compat.PermissionRequester;

public abstract class PermissionStatusMapper {

    public static final List<PermissionState> mapPermissions(Activity activity, List<String> permissions) {

        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(permissions, "permissions");

        Iterable<String> permissionList = permissions;

        // Pre-sized to the input's size when it is a Collection, otherwise to 10; an empty input
        // gives an empty list.
        final Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(permissionList, 10));

        Iterator iterator = permissionList.iterator();

        PermissionState state;

        while (iterator.hasNext()) {

            String it = (String) iterator.next();

            // Checks run in order: granted wins, then a denial needing a rationale, and otherwise
            // a request is required. For example, a name that is not granted and for which
            // shouldShowRationale returns false becomes RequestRequired.
            state = PermissionChecker.isGranted(activity, it) ?
                    new PermissionState.Granted(it) :
                    PermissionRequester.shouldShowRationale(activity, it) ?
                            new PermissionState.Denied.ShouldShowRationale(it) :
                            new PermissionState.RequestRequired(it);
            destination.add(state);

        }

        return (List) destination;
    }
}

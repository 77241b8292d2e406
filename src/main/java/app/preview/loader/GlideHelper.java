/*
 * Gives four overloads that obtain an ImageRequestManager from a Context, View, Fragment or
 * FragmentActivity by casting the result of the matching static call on g.d.a.c.
 */
package app.preview.loader;

import android.content.Context;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class GlideHelper {

    @NonNull
    @CheckResult
    public static ImageRequestManager glideWith(@NonNull Context context) {
        // The cast only succeeds when g.d.a.c hands back an ImageRequestManager. Any other manager
        // type throws ClassCastException here and in the overloads below.
        return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    @CheckResult
    public static ImageRequestManager glideWith(@NonNull View view) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(view);
    }

    @NonNull
    @CheckResult
    public static ImageRequestManager glideWith(@NonNull Fragment fragment) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    @CheckResult
    public static ImageRequestManager glideWith(@NonNull FragmentActivity activity) {
        return (ImageRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    /** glideWith(Context) under the name some adapters use. */
    @NonNull
    @CheckResult
    public static ImageRequestManager with(@NonNull Context context) {
        return glideWith(context);
    }

    @NonNull
    @CheckResult
    public static ImageRequestManager glideWithActivity(@NonNull FragmentActivity activity) {
        return glideWith(activity);
    }
}

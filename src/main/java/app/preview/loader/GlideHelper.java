/*
 * Gives four overloads that obtain an ImageRequestManager from a Context, View, Fragment or
 * FragmentActivity by wrapping the Glide RequestManager of the matching static call.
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
        return new ImageRequestManager(com.bumptech.glide.Glide.with(context), context);
    }

    @NonNull
    @CheckResult
    public static ImageRequestManager glideWith(@NonNull View view) {
        return new ImageRequestManager(com.bumptech.glide.Glide.with(view), view.getContext());
    }

    @NonNull
    @CheckResult
    public static ImageRequestManager glideWith(@NonNull Fragment fragment) {
        return new ImageRequestManager(com.bumptech.glide.Glide.with(fragment), fragment.requireContext());
    }

    @NonNull
    @CheckResult
    public static ImageRequestManager glideWith(@NonNull FragmentActivity activity) {
        return new ImageRequestManager(com.bumptech.glide.Glide.with(activity), activity);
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

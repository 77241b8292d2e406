package app.ui.progress;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * A class for accessing the thumbnail request managers.
 */
public abstract class GlideProvider {

    /**
     * Each overload casts Glide's RequestManager; it only works while Glide is set up to create
     * ThumbnailRequestManager instances, otherwise ClassCastException.
     */
    public static ThumbnailRequestManager with(Context context) {
        return (ThumbnailRequestManager) Glide.with(context);
    }

    public static ThumbnailRequestManager with(View view) {
        return (ThumbnailRequestManager) Glide.with(view);
    }

    public static ThumbnailRequestManager with(FragmentActivity activity) {
        return (ThumbnailRequestManager) Glide.with(activity);
    }

}

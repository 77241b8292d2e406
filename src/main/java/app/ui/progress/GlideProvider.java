package app.ui.progress;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * A class for accessing the thumbnail request managers: each overload wraps Glide's
 * RequestManager for the same context, view or activity (so requests follow its lifecycle) in a
 * ThumbnailRequestManager, whose builders keep their own type through every chained call.
 */
public abstract class GlideProvider {

    public static ThumbnailRequestManager with(Context context) {
        return new ThumbnailRequestManager(Glide.get(context), Glide.with(context), context);
    }

    public static ThumbnailRequestManager with(View view) {
        Context context = view.getContext();
        return new ThumbnailRequestManager(Glide.get(context), Glide.with(view), context);
    }

    public static ThumbnailRequestManager with(FragmentActivity activity) {
        return new ThumbnailRequestManager(Glide.get(activity), Glide.with(activity), activity);
    }

}

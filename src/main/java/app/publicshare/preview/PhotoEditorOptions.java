/*
 * Shows a shared image as one page. createContent takes a fit-centre ImageView from the base class
 * and has Glide load the presenter's preview URI, requested at the display's width and height in
 * pixels and scaled with fitCenter. The file's type icon stands in while loading and after a
 * failed load.
 */
package app.publicshare.preview;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import app.ui.progress.GlideProvider;
import app.preview.loader.FileThumbnails;

/** Image page: the server's preview of the image at the screen's size. */
public class PhotoEditorOptions extends PublicFilePageFragment {

    public static PhotoEditorOptions newInstance(int position, PublicLinkPresenter presenter) {
        return withPosition(new PhotoEditorOptions(), position, presenter);
    }

    @Override
    public View createContent(ViewGroup parent, PublicShareFile file) {
        ImageView image = newImageView(parent);
        DisplayMetrics metrics = parent.getResources().getDisplayMetrics();
        GlideProvider.with(image)
                .load(getLinkPresenter().getPreviewUri(file, metrics.widthPixels, metrics.heightPixels))
                .fitCenter()
                .placeholder(FileThumbnails.iconResourceForMime(file.getThumbnail(), false))
                .error(FileThumbnails.iconResourceForMime(file.getThumbnail(), false))
                .into(image);
        return image;
    }
}

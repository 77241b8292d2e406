/*
 * Builds the page for a shared file without a preview: a vertical, centred column holding the icon
 * FileThumbnails picks from the file's getThumbnail value, above a centred text taken from
 * getOwner. Tapping anywhere in the column asks the link presenter to open the file. The base
 * class places this view in its full-page frame and supplies the file.
 */
package app.publicshare.preview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import app.preview.loader.FileThumbnails;

/** Page of a file without a preview: its type icon and name; a tap opens it with another app. */
public class DefaultPreviewFragment extends PublicFilePageFragment {

    public static DefaultPreviewFragment newInstance(int position, PublicLinkPresenter presenter) {
        return withPosition(new DefaultPreviewFragment(), position, presenter);
    }

    @Override
    public View createContent(ViewGroup parent, PublicShareFile file) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(parent.getContext());
        icon.setImageResource(FileThumbnails.iconResourceForMime(file.getThumbnail(), false));
        column.addView(icon);
        TextView name = new TextView(parent.getContext());
        name.setGravity(Gravity.CENTER);
        name.setText(file.getOwner());
        column.addView(name);
        // The presenter is looked up through getLinkPresenter at tap time, not captured when the
        // view is built.
        column.setOnClickListener(view -> getLinkPresenter().openFile(file));
        return column;
    }
}

/*
 * Holds direct references to every view in the bottom-sheet options layout, so callers can reach
 * each action row, icon and label without repeating view lookups. inflate builds the layout from
 * R.layout.bottomsheet_menu_options_layout, optionally adds it to a parent, then passes the new
 * root to bind. bind looks up each child by resource id in a fixed order and calls the constructor
 * only when every lookup has returned a view; the constructor just stores those views in final
 * fields. If any lookup comes back empty, bind throws with the resource name of the first missing
 * id, so it never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

/**
 * Each instance is a fixed set of view references: every field is final and is set once in the
 * constructor, so a binding keeps pointing at the views of the one layout instance it was built
 * from.
 */
public final class BottomsheetMenuOptionsBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the given root view to LinearLayout, so
     * a layout whose root is another view type fails in bind with a ClassCastException rather than
     * here.
     */
    public final LinearLayout rootLayout;

    /**
     * Each action field holds the ConstraintLayout that bind found under the matching action_ id,
     * for example actionAddToAlbum under R.id.action_add_to_album.
     */
    public final ConstraintLayout actionAddToAlbum;

    public final ConstraintLayout actionCancelSync;

    public final ConstraintLayout actionCopy;

    public final ConstraintLayout actionCopyLink;

    public final ConstraintLayout actionDownloadFile;

    public final ConstraintLayout actionFavorite;

    public final ConstraintLayout actionFileDetails;

    public final ConstraintLayout actionHiddenShowFiles;

    public final ConstraintLayout actionKeepFilesOffline;

    public final ConstraintLayout actionMove;

    public final ConstraintLayout actionRemoveFile;

    public final ConstraintLayout actionRemoveFromAlbum;

    public final ConstraintLayout actionRenameFile;

    public final ConstraintLayout actionSendFile;

    public final ConstraintLayout actionSendToFolder;

    public final ConstraintLayout actionSetAsWallpaper;

    public final ConstraintLayout actionSyncFile;

    /**
     * Looked up under R.id.iv_add and paired by name with addText from R.id.tv_add; several fields
     * here differ from their ids like this, so search for the id in bind before renaming a field
     * or a layout id.
     */
    public final ImageView addIcon;

    public final TextView addText;

    public final ImageView copyLinkIcon;

    public final TextView copyLinkText;

    public final ImageView favoriteIcon;

    public final TextView favoriteText;

    public final ImageView fileDetailsIcon;

    public final TextView fileDetailsText;

    public final ImageView hiddenIcon;

    public final TextView hiddenShowText;

    /**
     * icon15 and icon16 come from R.id.imageView15 and R.id.imageView16, and icon3 to icon9 from
     * imageView3 to imageView9; the number in each field name matches the number in its id.
     */
    public final ImageView icon15;

    public final ImageView icon16;

    public final ImageView icon3;

    public final ImageView icon4;

    public final ImageView icon5;

    public final ImageView icon6;

    public final ImageView icon7;

    public final ImageView icon8;

    public final ImageView icon9;

    public final TextView offlineText;

    public final ImageView offlineIcon;

    public final TextView removeFromAlbumText;

    public final ImageView removeFromAlbumIcon;

    /**
     * Looked up under R.id.remove_title, not under an id that follows the actionRemoveFile naming.
     */
    public final TextView removeTitle;

    public final ImageView shareLinkIcon;

    public final TextView shareLinkText;

    /**
     * Looked up under R.id.thumbnail and, like every other field, required: a layout without it
     * makes bind throw.
     */
    public final ImageView thumbnail;

    /**
     * Comes from R.id.textView, the id with no number, while titleText3 to titleText8, titleText15
     * and titleText16 come from textView3 to textView8, textView15 and textView16.
     */
    public final TextView titleText;

    public final TextView titleText15;

    public final TextView titleText16;

    public final TextView titleText3;

    public final TextView titleText4;

    public final TextView titleText5;

    public final TextView titleText6;

    public final TextView titleText7;

    public final TextView titleText8;

    /**
     * The parameter order differs from the field declaration order, and bind passes its arguments
     * in exactly this order. Many neighbouring parameters share a type, so swapping two
     * ConstraintLayout or TextView arguments still compiles but wires a field to the wrong view;
     * any change here must be matched in the call in bind.
     */
    public BottomsheetMenuOptionsBinding(LinearLayout rootLayout, ConstraintLayout actionAddToAlbum, ConstraintLayout actionCancelSync, ConstraintLayout actionCopy, ConstraintLayout actionCopyLink, ConstraintLayout actionDownloadFile, ConstraintLayout actionFavorite, ConstraintLayout actionFileDetails, ConstraintLayout actionHiddenShowFiles, ConstraintLayout actionKeepFilesOffline, ConstraintLayout actionMove, ConstraintLayout actionRemoveFile, ConstraintLayout actionRemoveFromAlbum, ConstraintLayout actionRenameFile, ConstraintLayout actionSendFile, ConstraintLayout actionSendToFolder, ConstraintLayout actionSetAsWallpaper, ConstraintLayout actionSyncFile, ImageView favoriteIcon, TextView favoriteText, ImageView hiddenIcon, TextView hiddenShowText, ImageView icon15, ImageView icon16, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9, ImageView addIcon, ImageView copyLinkIcon, ImageView fileDetailsIcon, ImageView removeFromAlbumIcon, ImageView shareLinkIcon, ImageView offlineIcon, TextView offlineText, TextView removeTitle, TextView titleText, TextView titleText15, TextView titleText16, TextView titleText3, TextView titleText4, TextView titleText5, TextView titleText6, TextView titleText7, TextView titleText8, ImageView thumbnail, TextView addText, TextView copyLinkText, TextView fileDetailsText, TextView removeFromAlbumText, TextView shareLinkText) {
        // Values are stored as given with no null checks; bind only gets here after every lookup
        // returned a view, but a direct call to this constructor carries no such guarantee.
        this.rootLayout = rootLayout;
        this.actionAddToAlbum = actionAddToAlbum;
        this.actionCancelSync = actionCancelSync;
        this.actionCopy = actionCopy;
        this.actionCopyLink = actionCopyLink;
        this.actionDownloadFile = actionDownloadFile;
        this.actionFavorite = actionFavorite;
        this.actionFileDetails = actionFileDetails;
        this.actionHiddenShowFiles = actionHiddenShowFiles;
        this.actionKeepFilesOffline = actionKeepFilesOffline;
        this.actionMove = actionMove;
        this.actionRemoveFile = actionRemoveFile;
        this.actionRemoveFromAlbum = actionRemoveFromAlbum;
        this.actionRenameFile = actionRenameFile;
        this.actionSendFile = actionSendFile;
        this.actionSendToFolder = actionSendToFolder;
        this.actionSetAsWallpaper = actionSetAsWallpaper;
        this.actionSyncFile = actionSyncFile;
        this.favoriteIcon = favoriteIcon;
        this.favoriteText = favoriteText;
        this.hiddenIcon = hiddenIcon;
        this.hiddenShowText = hiddenShowText;
        this.icon15 = icon15;
        this.icon16 = icon16;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.addIcon = addIcon;
        this.addText = addText;
        this.copyLinkIcon = copyLinkIcon;
        this.copyLinkText = copyLinkText;
        this.fileDetailsIcon = fileDetailsIcon;
        this.fileDetailsText = fileDetailsText;
        this.offlineIcon = offlineIcon;
        this.offlineText = offlineText;
        this.removeFromAlbumIcon = removeFromAlbumIcon;
        this.removeFromAlbumText = removeFromAlbumText;
        this.removeTitle = removeTitle;
        this.shareLinkIcon = shareLinkIcon;
        this.shareLinkText = shareLinkText;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.titleText15 = titleText15;
        this.titleText16 = titleText16;
        this.titleText3 = titleText3;
        this.titleText4 = titleText4;
        this.titleText5 = titleText5;
        this.titleText6 = titleText6;
        this.titleText7 = titleText7;
        this.titleText8 = titleText8;
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the root
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with attachToRoot set to false and adds the view by hand, because with true
     * LayoutInflater.inflate returns the parent instead of the layout's own root, and bind needs
     * the layout root. Passing parent still lets the inflater build layout params for it.
     */
    public static BottomsheetMenuOptionsBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.bottomsheet_menu_options_layout, parent, false);
        // When attachToParent is true, parent must not be null, since parent.addView is called on
        // it directly.
        if (attachToParent) {
            // The view is added before bind runs, so if bind then throws for a missing view, the
            // new root stays attached to parent.
            parent.addView(root);
        }
        // Returns whatever bind returns; every lookup is made within root, so whether root was
        // added to parent does not change the result.
        return bind(root);
    }

    /**
     * Precondition: rootView is a LinearLayout that contains every id checked below, each with the
     * view type it is cast to. The result is a fully filled binding or a thrown exception, never
     * null.
     */
    public static BottomsheetMenuOptionsBinding bind(View rootView) {
        // These locals start unassigned; Java's definite-assignment rules accept their use in the
        // if body because each is assigned inside a conjunct that must run and pass before the
        // body can be reached.
        ConstraintLayout actionCancelSync;
        ConstraintLayout actionCopy;
        ConstraintLayout actionCopyLink;
        ConstraintLayout actionDownloadFile;
        ConstraintLayout actionFavorite;
        ConstraintLayout actionFileDetails;
        ConstraintLayout actionHiddenShowFiles;
        ConstraintLayout actionKeepFilesOffline;
        ConstraintLayout actionMove;
        ConstraintLayout actionRemoveFile;
        ConstraintLayout actionRemoveFromAlbum;
        ConstraintLayout actionRenameFile;
        ConstraintLayout actionSendFile;
        ConstraintLayout actionSendToFolder;
        ConstraintLayout actionSetAsWallpaper;
        ConstraintLayout actionSyncFile;
        ImageView favoriteIcon;
        TextView favoriteText;
        ImageView hiddenIcon;
        TextView hiddenShowText;
        ImageView icon15;
        ImageView icon16;
        ImageView icon3;
        ImageView icon4;
        ImageView icon5;
        ImageView icon6;
        ImageView icon7;
        ImageView icon8;
        ImageView icon9;
        ImageView addIcon;
        ImageView copyLinkIcon;
        ImageView fileDetailsIcon;
        ImageView removeFromAlbumIcon;
        ImageView shareLinkIcon;
        ImageView offlineIcon;
        TextView offlineText;
        TextView removeTitle;
        TextView titleText;
        TextView titleText15;
        TextView titleText16;
        TextView titleText3;
        TextView titleText4;
        TextView titleText5;
        TextView titleText6;
        TextView titleText7;
        TextView titleText8;
        ImageView thumbnail;
        TextView addText;
        TextView copyLinkText;
        TextView fileDetailsText;
        TextView removeFromAlbumText;
        TextView shareLinkText;
        // id always holds the view being looked up, so a failed lookup reports its name
        int id = R.id.action_add_to_album;
        // The first lookup stands alone so the chain below can start from a plain null test on its
        // result.
        ConstraintLayout actionAddToAlbum = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        // The && chain stops at the first null, and each conjunct writes its id into id before it
        // looks the view up, so after a failure id holds the id that failed. For example, if
        // action_add_to_album and action_cancel_sync are found but action_copy is not, evaluation
        // ends at the third lookup with id equal to R.id.action_copy, and that name goes into the
        // exception. When several views are missing, only the first one in this order is reported.
        // Each cast runs before its null test, so a view of the wrong type throws a
        // ClassCastException instead of the missing-view message.
        if (actionAddToAlbum != null
                && (actionCancelSync = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_cancel_sync))) != null
                && (actionCopy = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_copy))) != null
                && (actionCopyLink = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_copy_link))) != null
                && (actionDownloadFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_download_file))) != null
                && (actionFavorite = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_favorite))) != null
                && (actionFileDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_file_details))) != null
                && (actionHiddenShowFiles = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_hidden_show_files))) != null
                && (actionKeepFilesOffline = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_keep_files_offline))) != null
                && (actionMove = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_move))) != null
                && (actionRemoveFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_remove_file))) != null
                && (actionRemoveFromAlbum = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_remove_from_album))) != null
                && (actionRenameFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_rename_file))) != null
                && (actionSendFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_send_file))) != null
                && (actionSendToFolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_send_to_folder))) != null
                && (actionSetAsWallpaper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_set_as_wallpaper))) != null
                && (actionSyncFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, (id = R.id.action_sync_file))) != null
                && (favoriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.favorite_icon))) != null
                && (favoriteText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.favorite_text))) != null
                && (hiddenIcon = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.hidden_icon))) != null
                && (hiddenShowText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.hidden_show_text))) != null
                && (icon15 = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.imageView15))) != null
                && (icon16 = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.imageView16))) != null
                && (icon3 = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.imageView3))) != null
                && (icon4 = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.imageView4))) != null
                && (icon5 = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.imageView5))) != null
                && (icon6 = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.imageView6))) != null
                && (icon7 = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.imageView7))) != null
                && (icon8 = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.imageView8))) != null
                && (icon9 = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.imageView9))) != null
                && (addIcon = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.iv_add))) != null
                && (copyLinkIcon = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.ivCopyLink))) != null
                && (fileDetailsIcon = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.ivFileDetails))) != null
                && (removeFromAlbumIcon = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.ivRemoveFromAlbum))) != null
                && (shareLinkIcon = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.ivShareLink))) != null
                && (offlineIcon = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.offline_icon))) != null
                && (offlineText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.offline_text))) != null
                && (removeTitle = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.remove_title))) != null
                && (titleText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.textView))) != null
                && (titleText15 = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.textView15))) != null
                && (titleText16 = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.textView16))) != null
                && (titleText3 = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.textView3))) != null
                && (titleText4 = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.textView4))) != null
                && (titleText5 = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.textView5))) != null
                && (titleText6 = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.textView6))) != null
                && (titleText7 = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.textView7))) != null
                && (titleText8 = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.textView8))) != null
                && (thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, (id = R.id.thumbnail))) != null
                && (addText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.tv_add))) != null
                && (copyLinkText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.tvCopyLink))) != null
                && (fileDetailsText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.tvFileDetails))) != null
                && (removeFromAlbumText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.tvRemoveFromAlbum))) != null
                && (shareLinkText = (TextView) ViewBindings.findChildViewById(rootView, (id = R.id.tvShareLink))) != null) {
            // Reached only when all lookups succeeded; the arguments follow the constructor's
            // parameter order, not the order of the lookups above.
            return new BottomsheetMenuOptionsBinding((LinearLayout) rootView, actionAddToAlbum, actionCancelSync,
                    actionCopy, actionCopyLink, actionDownloadFile, actionFavorite, actionFileDetails,
                    actionHiddenShowFiles, actionKeepFilesOffline, actionMove, actionRemoveFile,
                    actionRemoveFromAlbum, actionRenameFile, actionSendFile, actionSendToFolder,
                    actionSetAsWallpaper, actionSyncFile, favoriteIcon, favoriteText, hiddenIcon, hiddenShowText,
                    icon15, icon16, icon3, icon4, icon5, icon6, icon7, icon8, icon9, addIcon, copyLinkIcon,
                    fileDetailsIcon, removeFromAlbumIcon, shareLinkIcon, offlineIcon, offlineText, removeTitle,
                    titleText, titleText15, titleText16, titleText3, titleText4, titleText5, titleText6,
                    titleText7, titleText8, thumbnail, addText, copyLinkText, fileDetailsText,
                    removeFromAlbumText, shareLinkText);
        }
        // Turns the failed id into its full resource name, given as package:type/entry, so the
        // message points at a layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so callers of bind and inflate must either supply a
        // complete layout or handle this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

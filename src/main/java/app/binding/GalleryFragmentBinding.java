/*
 * Holds typed references to the views of the gallery_fragment layout, including three nested
 * bindings for included layouts. inflate creates the tree and passes its root to bind. bind looks
 * up 21 children in the order the fields are declared, wrapping the three include roots in
 * PermissionsCardBinding, EmptyFolderBinding and UploadItemBinding as it goes. The first lookup
 * that returns null ends the labeled block and leads to a NullPointerException naming that child's
 * resource. Adding or removing a view means keeping field, constructor parameter, lookup and
 * constructor call in step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;
import com.brivivel.android.ui.customviews.VerticalSeekBarWrapper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the PermissionsCardBinding built from the child with id cardBackupAndPermissions, not
     * that child view itself. The similarly named clCardBackupAndPermissions is a separate
     * ConstraintLayout looked up on its own.
     */
    @NonNull
    public final PermissionsCardBinding cardBackupAndPermissionsInclude;

    @NonNull
    public final ConstraintLayout clCardBackupAndPermissions;

    @NonNull
    public final ConstraintLayout clFilterModPhotos;

    @NonNull
    public final ConstraintLayout clFilterPhotos;

    @NonNull
    public final ConstraintLayout clMoveChip;

    @NonNull
    public final ConstraintLayout clScroll;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ConstraintLayout clYears;

    /**
     * Despite its name this is an EmptyFolderBinding over the view with id emptyRecentInclude, not
     * the raw view.
     */
    @NonNull
    public final EmptyFolderBinding emptyRecentInclude;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ImageView imageViewMod;

    /**
     * Also a nested binding: UploadItemBinding over the child with id includeAUCUploads.
     */
    @NonNull
    public final UploadItemBinding includeAUCUploads;

    @NonNull
    public final ImageView ivFilterIcon;

    /**
     * Typed as VerticalSeekBarWrapper, so bind's cast fails with ClassCastException if the layout
     * puts another view type under llContainer.
     */
    @NonNull
    public final VerticalSeekBarWrapper llContainer;

    @NonNull
    public final ConstraintLayout lyGallery;

    @NonNull
    public final RecyclerView rvGallery;

    @NonNull
    public final SeekBar sbScroll;

    @NonNull
    public final TextView tvFilterMod;

    @NonNull
    public final TextView tvFilterPhotos;

    @NonNull
    public final TextView tvMoveTitle;

    @NonNull
    public final TextView tvSelectPhotos;

    /**
     * Takes the views in the exact order bind supplies them and stores each into the field of the
     * same position, with no checks of its own.
     */
    public GalleryFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PermissionsCardBinding cardBackupAndPermissionsInclude,
            @NonNull ConstraintLayout clCardBackupAndPermissions,
            @NonNull ConstraintLayout clFilterModPhotos,
            @NonNull ConstraintLayout clFilterPhotos,
            @NonNull ConstraintLayout clMoveChip,
            @NonNull ConstraintLayout clScroll,
            @NonNull ConstraintLayout clTop,
            @NonNull ConstraintLayout clYears,
            @NonNull EmptyFolderBinding emptyRecentInclude,
            @NonNull ImageView imageView12,
            @NonNull ImageView imageViewMod,
            @NonNull UploadItemBinding includeAUCUploads,
            @NonNull ImageView ivFilterIcon,
            @NonNull VerticalSeekBarWrapper llContainer,
            @NonNull ConstraintLayout lyGallery,
            @NonNull RecyclerView rvGallery,
            @NonNull SeekBar sbScroll,
            @NonNull TextView tvFilterMod,
            @NonNull TextView tvFilterPhotos,
            @NonNull TextView tvMoveTitle,
            @NonNull TextView tvSelectPhotos) {
        this.rootView = rootView;
        this.cardBackupAndPermissionsInclude = cardBackupAndPermissionsInclude;
        this.clCardBackupAndPermissions = clCardBackupAndPermissions;
        this.clFilterModPhotos = clFilterModPhotos;
        this.clFilterPhotos = clFilterPhotos;
        this.clMoveChip = clMoveChip;
        this.clScroll = clScroll;
        this.clTop = clTop;
        this.clYears = clYears;
        this.emptyRecentInclude = emptyRecentInclude;
        this.imageView12 = imageView12;
        this.imageViewMod = imageViewMod;
        this.includeAUCUploads = includeAUCUploads;
        this.ivFilterIcon = ivFilterIcon;
        this.llContainer = llContainer;
        this.lyGallery = lyGallery;
        this.rvGallery = rvGallery;
        this.sbScroll = sbScroll;
        this.tvFilterMod = tvFilterMod;
        this.tvFilterPhotos = tvFilterPhotos;
        this.tvMoveTitle = tvMoveTitle;
        this.tvSelectPhotos = tvSelectPhotos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root and can go straight to
        // bind. The parent, when given, supplies layout params, and addView attaches the root only
        // if asked. This class has no single-argument overload, so callers pass the parent
        // explicitly, possibly null.
        View root = inflater.inflate(R.layout.gallery_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it holds the first missing child's
        // id. For example, with clScroll absent, the first five lookups and the
        // PermissionsCardBinding bind have run, and the message names clScroll.
        int id;
        missingId: {
            id = R.id.cardBackupAndPermissions;
            // The include root is fetched as a plain View because only the nested binding needs
            // its type. PermissionsCardBinding.bind runs immediately, before any later child is
            // checked.
            View cardBackupAndPermissions = ViewBindings.findChildViewById(rootView, R.id.cardBackupAndPermissions);
            if (cardBackupAndPermissions == null) {
                break missingId;
            }
            PermissionsCardBinding cardBackupAndPermissionsInclude = PermissionsCardBinding.bind(cardBackupAndPermissions);

            id = R.id.clCardBackupAndPermissions;
            ConstraintLayout clCardBackupAndPermissions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clCardBackupAndPermissions);
            if (clCardBackupAndPermissions == null) {
                break missingId;
            }

            id = R.id.clFilterModPhotos;
            ConstraintLayout clFilterModPhotos = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clFilterModPhotos);
            if (clFilterModPhotos == null) {
                break missingId;
            }

            id = R.id.clFilterPhotos;
            ConstraintLayout clFilterPhotos = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clFilterPhotos);
            if (clFilterPhotos == null) {
                break missingId;
            }

            id = R.id.clMoveChip;
            ConstraintLayout clMoveChip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clMoveChip);
            if (clMoveChip == null) {
                break missingId;
            }

            id = R.id.clScroll;
            ConstraintLayout clScroll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clScroll);
            if (clScroll == null) {
                break missingId;
            }

            id = R.id.clTop;
            ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clTop);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.clYears;
            ConstraintLayout clYears = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clYears);
            if (clYears == null) {
                break missingId;
            }

            id = R.id.emptyRecentInclude;
            View emptyRecentInclude = ViewBindings.findChildViewById(rootView, R.id.emptyRecentInclude);
            if (emptyRecentInclude == null) {
                break missingId;
            }
            // The local gets a Binding suffix because the raw view already uses the name
            // emptyRecentInclude. The wrapped binding, not the view, goes into the constructor.
            EmptyFolderBinding emptyRecentIncludeBinding = EmptyFolderBinding.bind(emptyRecentInclude);

            id = R.id.imageView12;
            ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView12);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageViewMod;
            ImageView imageViewMod = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewMod);
            if (imageViewMod == null) {
                break missingId;
            }

            id = R.id.includeAUCUploads;
            View includeAUCUploads = ViewBindings.findChildViewById(rootView, R.id.includeAUCUploads);
            if (includeAUCUploads == null) {
                break missingId;
            }
            // Same pattern: the raw include view is dropped after UploadItemBinding.bind, and
            // includeAUCUploadsBinding is what the field receives.
            UploadItemBinding includeAUCUploadsBinding = UploadItemBinding.bind(includeAUCUploads);

            id = R.id.ivFilterIcon;
            ImageView ivFilterIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivFilterIcon);
            if (ivFilterIcon == null) {
                break missingId;
            }

            id = R.id.llContainer;
            VerticalSeekBarWrapper llContainer = (VerticalSeekBarWrapper) ViewBindings.findChildViewById(rootView, R.id.llContainer);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.lyGallery;
            ConstraintLayout lyGallery = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.lyGallery);
            if (lyGallery == null) {
                break missingId;
            }

            id = R.id.rvGallery;
            RecyclerView rvGallery = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvGallery);
            if (rvGallery == null) {
                break missingId;
            }

            id = R.id.sbScroll;
            // The cast requires android.widget.SeekBar or a subclass; any other widget type under
            // this id throws ClassCastException.
            SeekBar sbScroll = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.sbScroll);
            if (sbScroll == null) {
                break missingId;
            }

            id = R.id.tvFilterMod;
            TextView tvFilterMod = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFilterMod);
            if (tvFilterMod == null) {
                break missingId;
            }

            id = R.id.tvFilterPhotos;
            TextView tvFilterPhotos = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFilterPhotos);
            if (tvFilterPhotos == null) {
                break missingId;
            }

            id = R.id.tvMoveTitle;
            TextView tvMoveTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMoveTitle);
            if (tvMoveTitle == null) {
                break missingId;
            }

            id = R.id.tvSelectPhotos;
            TextView tvSelectPhotos = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSelectPhotos);
            if (tvSelectPhotos == null) {
                break missingId;
            }

            // Argument positions must match the constructor's 22 parameters. Swapping two
            // arguments of the same type, such as two ConstraintLayouts, would still compile but
            // store each view in the wrong field.
            return new GalleryFragmentBinding((ConstraintLayout) rootView,
                    cardBackupAndPermissionsInclude,
                    clCardBackupAndPermissions,
                    clFilterModPhotos,
                    clFilterPhotos,
                    clMoveChip,
                    clScroll,
                    clTop,
                    clYears,
                    emptyRecentIncludeBinding,
                    imageView12,
                    imageViewMod,
                    includeAUCUploadsBinding,
                    ivFilterIcon,
                    llContainer,
                    lyGallery,
                    rvGallery,
                    sbScroll,
                    tvFilterMod,
                    tvFilterPhotos,
                    tvMoveTitle,
                    tvSelectPhotos);
        }
        // Reached only by a break; getResourceName expands the int id to its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

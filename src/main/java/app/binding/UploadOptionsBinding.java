/*
 * Binds an already inflated layout of upload choices; there is no inflate method, so the caller
 * supplies the root to bind. bind resolves five ConstraintLayout children and then five ImageViews
 * under the root in a fixed order. It either returns a binding or throws a NullPointerException
 * naming the first id it could not find. The root is exposed twice, as rootView and as container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds twelve references set once at construction; container repeats rootView, so ten distinct
 * child views are held.
 */
public final class UploadOptionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnDocument;

    @NonNull
    public final ConstraintLayout btnPresentation;

    @NonNull
    public final ConstraintLayout btnSpreadsheet;

    @NonNull
    public final ConstraintLayout btnTextFile;

    @NonNull
    public final ConstraintLayout btnUpload;

    /**
     * The same view as rootView when built by bind, not a separate child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivDocument;

    @NonNull
    public final ImageView ivFile;

    @NonNull
    public final ImageView ivPresentation;

    @NonNull
    public final ImageView ivSpreadsheet;

    @NonNull
    public final ImageView ivUploadFile;

    /**
     * Nothing here checks that container and rootView match; bind passes the root for both.
     */
    public UploadOptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnDocument, @NonNull ConstraintLayout btnPresentation,
            @NonNull ConstraintLayout btnSpreadsheet, @NonNull ConstraintLayout btnTextFile,
            @NonNull ConstraintLayout btnUpload, @NonNull ConstraintLayout container,
            @NonNull ImageView ivDocument, @NonNull ImageView ivFile,
            @NonNull ImageView ivPresentation, @NonNull ImageView ivSpreadsheet,
            @NonNull ImageView ivUploadFile) {
        this.rootView = rootView;
        this.btnDocument = btnDocument;
        this.btnPresentation = btnPresentation;
        this.btnSpreadsheet = btnSpreadsheet;
        this.btnTextFile = btnTextFile;
        this.btnUpload = btnUpload;
        this.container = container;
        this.ivDocument = ivDocument;
        this.ivFile = ivFile;
        this.ivPresentation = ivPresentation;
        this.ivSpreadsheet = ivSpreadsheet;
        this.ivUploadFile = ivUploadFile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups search only below rootView, and rootView must be a ConstraintLayout because it
     * is cast partway through and again at the end.
     */
    @NonNull
    public static UploadOptionsBinding bind(@NonNull View rootView) {
        // The first lookup that fails leaves its id behind for the error message.
        int id;
        missingId: {
            // The five button containers are checked before any icon, so a missing btnDocument is
            // reported even if icons are missing as well.
            id = R.id.btnDocument;
            ConstraintLayout btnDocument = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnDocument == null) {
                break missingId;
            }

            id = R.id.btnPresentation;
            ConstraintLayout btnPresentation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnPresentation == null) {
                break missingId;
            }

            id = R.id.btnSpreadsheet;
            ConstraintLayout btnSpreadsheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnSpreadsheet == null) {
                break missingId;
            }

            id = R.id.btnTextFile;
            ConstraintLayout btnTextFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnTextFile == null) {
                break missingId;
            }

            id = R.id.btnUpload;
            ConstraintLayout btnUpload = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnUpload == null) {
                break missingId;
            }

            // Taken from rootView itself because findChildViewById searches only below the root.
            // This cast runs after the btn lookups, so a root of the wrong type throws
            // ClassCastException only once those five children were found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivDocument;
            ImageView ivDocument = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDocument == null) {
                break missingId;
            }

            id = R.id.ivFile;
            ImageView ivFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFile == null) {
                break missingId;
            }

            id = R.id.ivPresentation;
            ImageView ivPresentation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPresentation == null) {
                break missingId;
            }

            id = R.id.ivSpreadsheet;
            ImageView ivSpreadsheet = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSpreadsheet == null) {
                break missingId;
            }

            // The last lookup; after it succeeds, every field has a non-null view.
            id = R.id.ivUploadFile;
            ImageView ivUploadFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivUploadFile == null) {
                break missingId;
            }

            // The root cast here repeats the one for container and cannot fail at this point.
            return new UploadOptionsBinding((ConstraintLayout) rootView, btnDocument,
                    btnPresentation, btnSpreadsheet, btnTextFile, btnUpload, container, ivDocument,
                    ivFile, ivPresentation, ivSpreadsheet, ivUploadFile);
        }
        // Resolves the failing id to its full resource name for the exception message, for example
        // one ending in id/ivFile.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the home actions menu: a ConstraintLayout root with six tappable containers for document,
 * new folder, presentation, scanner, spreadsheet and upload, each paired with an icon ImageView.
 * bind checks all twelve children by ID, containers first and icons after, and throws on the first
 * one missing. inflate creates the layout from home_actions_menu_layout and hands its root to
 * bind. Only the root and the six containers become public fields; the icons are checked for
 * presence but are not exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class HomeActionsMenuBinding implements ViewBinding {
    /**
     * The bound root itself, which getRoot returns.
     */
    public final ConstraintLayout root;

    public final ConstraintLayout btnDocument;

    public final ConstraintLayout btnCreateFolder;

    public final ConstraintLayout btnPresentation;

    public final ConstraintLayout btnScanner;

    public final ConstraintLayout btnSpreadsheet;

    public final ConstraintLayout btnUploadFile;

    public HomeActionsMenuBinding(ConstraintLayout rootView, ConstraintLayout btnDocument, ConstraintLayout btnNewFolder, ConstraintLayout btnPresentation, ConstraintLayout btnScanner, ConstraintLayout btnSpreadsheet, ConstraintLayout btnUpload, ImageView ivDocument, ImageView ivFile, ImageView ivFolder, ImageView ivPresentation, ImageView ivScanner, ImageView ivSpreadsheet) {
        this.root = rootView;
        this.btnDocument = btnDocument;
        this.btnCreateFolder = btnNewFolder;
        this.btnPresentation = btnPresentation;
        this.btnScanner = btnScanner;
        this.btnSpreadsheet = btnSpreadsheet;
        this.btnUploadFile = btnUpload;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * id always holds the ID about to be looked up, so when a lookup returns null the nested ifs
     * fall through to the throw with that ID. For example, if btnScanner is absent, id equals
     * R.id.btnScanner and the three containers already found are discarded. When several IDs are
     * missing, the order decides which one is reported: the earliest in the chain wins.
     */
    public static HomeActionsMenuBinding bind(View rootView) {
        // ID of the view being looked up, reported if it is missing
        int id = R.id.btnDocument;
        // Each lookup casts directly, so a view with the right ID but a different class throws
        // ClassCastException, not the missing-view NullPointerException.
        ConstraintLayout btnDocument = (ConstraintLayout) rootView.findViewById(R.id.btnDocument);
        if (btnDocument != null) {
            id = R.id.btnNewFolder;
            ConstraintLayout btnNewFolder = (ConstraintLayout) rootView.findViewById(R.id.btnNewFolder);
            if (btnNewFolder != null) {
                id = R.id.btnPresentation;
                ConstraintLayout btnPresentation = (ConstraintLayout) rootView.findViewById(R.id.btnPresentation);
                if (btnPresentation != null) {
                    id = R.id.btnScanner;
                    ConstraintLayout btnScanner = (ConstraintLayout) rootView.findViewById(R.id.btnScanner);
                    if (btnScanner != null) {
                        id = R.id.btnSpreadsheet;
                        ConstraintLayout btnSpreadsheet = (ConstraintLayout) rootView.findViewById(R.id.btnSpreadsheet);
                        if (btnSpreadsheet != null) {
                            id = R.id.btnUpload;
                            ConstraintLayout btnUpload = (ConstraintLayout) rootView.findViewById(R.id.btnUpload);
                            if (btnUpload != null) {
                                // The icons are checked only after all six containers, so a
                                // missing container is reported even when some icons are also
                                // missing.
                                id = R.id.ivDocument;
                                ImageView ivDocument = (ImageView) rootView.findViewById(R.id.ivDocument);
                                if (ivDocument != null) {
                                    id = R.id.ivFile;
                                    ImageView ivFile = (ImageView) rootView.findViewById(R.id.ivFile);
                                    if (ivFile != null) {
                                        id = R.id.ivFolder;
                                        ImageView ivFolder = (ImageView) rootView.findViewById(R.id.ivFolder);
                                        if (ivFolder != null) {
                                            id = R.id.ivPresentation;
                                            ImageView ivPresentation = (ImageView) rootView.findViewById(R.id.ivPresentation);
                                            if (ivPresentation != null) {
                                                id = R.id.ivScanner;
                                                ImageView ivScanner = (ImageView) rootView.findViewById(R.id.ivScanner);
                                                if (ivScanner != null) {
                                                    id = R.id.ivSpreadsheet;
                                                    ImageView ivSpreadsheet = (ImageView) rootView.findViewById(R.id.ivSpreadsheet);
                                                    if (ivSpreadsheet != null) {
                                                        // rootView is cast only here, after every child is
                                                        // found, so a root that is not a ConstraintLayout
                                                        // throws ClassCastException at this point.
                                                        return new HomeActionsMenuBinding((ConstraintLayout) rootView, btnDocument, btnNewFolder, btnPresentation, btnScanner, btnSpreadsheet, btnUpload, ivDocument, ivFile, ivFolder, ivPresentation, ivScanner, ivSpreadsheet);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup, so the name in the message is always that of the first
        // missing child in the chain.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static HomeActionsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; at this stage parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.home_actions_menu_layout, parent, false);
        if (attachToParent) {
            // Attaching happens by hand after inflation and requires a non-null parent when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}

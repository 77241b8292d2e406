/*
 * Binds an already inflated view whose root is a LinearLayout holding an ImageView, a
 * TextInputEditText and a RecyclerView. bind looks up the three children in that order and throws
 * a NullPointerException naming the first id it cannot find. There is no inflate method, so the
 * caller supplies the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FileItemBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView fileRichIcon;

    @NonNull
    public final TextInputEditText filename;

    @NonNull
    public final RecyclerView list;

    public FileItemBinding2(
            @NonNull LinearLayout rootView,
            @NonNull ImageView fileRichIcon,
            @NonNull TextInputEditText filename,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.fileRichIcon = fileRichIcon;
        this.filename = filename;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileItemBinding2 bind(@NonNull View rootView) {
        // id records the child being looked up. If filename is missing after fileRichIcon was
        // found, the thrown message names R.id.filename.
        int id;
        missingId: {
            id = R.id.fileRichIcon;
            ImageView fileRichIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fileRichIcon);
            if (fileRichIcon == null) {
                break missingId;
            }

            id = R.id.filename;
            // The cast requires the Material TextInputEditText class, not a plain EditText; a view
            // of another type throws ClassCastException.
            TextInputEditText filename = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.filename);
            if (filename == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
            if (list == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The cast is unchecked and throws ClassCastException
            // otherwise, after all three children were found.
            return new FileItemBinding2((LinearLayout) rootView, fileRichIcon, filename, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

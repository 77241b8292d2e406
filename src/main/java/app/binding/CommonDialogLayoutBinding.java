/*
 * Wraps the common_dialog_layout layout, whose root ConstraintLayout holds two TextViews. inflate
 * creates the views, and bind checks that both children exist, body first. It throws a
 * NullPointerException that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCommonDialogBody;

    @NonNull
    public final TextView tvCommonDialogTitle;

    public CommonDialogLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView tvCommonDialogBody,
            @NonNull TextView tvCommonDialogTitle) {
        this.rootView = rootView;
        this.tvCommonDialogBody = tvCommonDialogBody;
        this.tvCommonDialogTitle = tvCommonDialogTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is inflated without parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent only shapes the layout
        // params, and the returned view is the layout root that bind expects; attaching happens on
        // the next line when asked.
        View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it identifies the missing child. For
        // example, it holds R.id.tvCommonDialogTitle when the body was found but the title was
        // not.
        int id;
        missingId: {
            id = R.id.tvCommonDialogBody;
            TextView tvCommonDialogBody = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCommonDialogBody);
            if (tvCommonDialogBody == null) {
                break missingId;
            }

            id = R.id.tvCommonDialogTitle;
            TextView tvCommonDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCommonDialogTitle);
            if (tvCommonDialogTitle == null) {
                break missingId;
            }

            // rootView is cast without a check; a root of another type throws ClassCastException
            // here, after both children were found.
            return new CommonDialogLayoutBinding((ConstraintLayout) rootView, tvCommonDialogBody,
                    tvCommonDialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

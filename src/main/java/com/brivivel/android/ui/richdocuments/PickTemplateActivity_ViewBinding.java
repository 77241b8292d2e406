/*
 * Attaches the six view fields of PickTemplateActivity to a layout root, and wires the close icon
 * and its word, the folder and apply views to closeTemplate, openSelectFolder and saveDocument. The
 * constructor keeps those four views so that unbind can remove their listeners. unbind then clears
 * every field exactly once.
 */
package com.brivivel.android.ui.richdocuments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class PickTemplateActivity_ViewBinding implements Unbinder {
    public PickTemplateActivity target;

    /**
     * Kept only so that unbind can detach the click listeners from these views.
     */
    public View closeButton;
    public View closeLabel;
    public View folderButton;
    public View applyButton;

    @UiThread
    public PickTemplateActivity_ViewBinding(final PickTemplateActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
        target.fileName = Utils.findRequiredViewAsType(source, R.id.filename, "field 'fileName'", EditText.class);
        target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tvFolderName, "field 'tvFolderName'",
                TextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'",
                TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.fileRichIcon, "field 'ivIcon'", ImageView.class);
        View view;
        // One lookup serves both the ivClose field and the closeTemplate click; castView then
        // checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.ivToolbarClose, "field 'ivClose' and method 'closeTemplate'");
        target.ivClose = Utils.castView(view, R.id.ivToolbarClose, "field 'ivClose'", ImageView.class);
        closeButton = view;
        // DebouncingOnClickListener suppresses rapid repeated taps before calling the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View target1) {
                target.closeTemplate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToolbarClose, "method 'closeTemplate'");
        closeLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View target1) {
                target.closeTemplate();
            }
        });
        // The folder button has no field in the activity; it is looked up only to attach its click
        // handler.
        view = Utils.findRequiredView(source, R.id.btnSelectFolder, "method 'openSelectFolder'");
        folderButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View target1) {
                target.openSelectFolder();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToolbarApply, "method 'saveDocument'");
        applyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View target1) {
                target.saveDocument();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PickTemplateActivity target = this.target;
        // target is nulled on the first call, so unbinding twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listView = null;
        target.fileName = null;
        target.tvFolderName = null;
        target.tvToolbarTitle = null;
        target.ivIcon = null;
        target.ivClose = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbind.
        closeButton.setOnClickListener(null);
        closeButton = null;
        closeLabel.setOnClickListener(null);
        closeLabel = null;
        folderButton.setOnClickListener(null);
        folderButton = null;
        applyButton.setOnClickListener(null);
        applyButton = null;
    }
}

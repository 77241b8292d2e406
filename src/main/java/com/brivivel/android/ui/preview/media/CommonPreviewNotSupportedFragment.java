/*
 * Preview pager page for a file that cannot be shown in the app: its type icon and name, and a tap
 * on the icon offers to open it with another app. A tap elsewhere toggles full-screen mode.
 */
package com.brivivel.android.ui.preview.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.brivivel.android.data.db.room.model.OCFile;
import com.selbelor.android.R;

import app.presenter.preview.MediaPreviewContract;
import app.util3.MimeUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Pager page that shows a file by its position in the presenter's list; imageClick and fullScreen
 * only forward to the presenter, and each of them does nothing while the presenter or the file is
 * missing.
 */
public class CommonPreviewNotSupportedFragment extends Fragment {
    public static final String ARG_POSITION = "ARG_POSITION";

    public ImageView mImageView;
    public TextView mTextViewTitle;
    public ConstraintLayout cLRoot;

    public MediaPreviewContract presenter;
    public int position;
    public Unbinder unbinder;

    /**
     * The position goes into the arguments, which outlive recreation, while the presenter is only
     * a plain field, so a fragment the system recreates starts without one until onCreate finds it
     * again.
     */
    public static CommonPreviewNotSupportedFragment newInstance(MediaPreviewContract presenter, int position) {
        CommonPreviewNotSupportedFragment fragment = new CommonPreviewNotSupportedFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was created without arguments, as it is when
        // newInstance is bypassed.
        position = requireArguments().getInt(ARG_POSITION);
        // After recreation the presenter is taken from the host's view model, but only when the
        // host is a CommonPreviewActivity; under any other host it stays null and the page keeps
        // its layout defaults.
        if (presenter == null && requireActivity() instanceof CommonPreviewActivity) {
            presenter = ((CommonPreviewActivity) requireActivity()).getViewModel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_not_supported_fragment, container, false);
        // ButterKnife.bind attaches this fragment to the inflated view before onViewCreated reads
        // the view fields; the Unbinder it returns is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OCFile file = getFile();
        // With no presenter, or no file at the position, the layout's own title and icon stay.
        if (file != null) {
            mTextViewTitle.setText(file.getFileName());
            // The icon is picked from both the MIME type and the file name.
            mImageView.setImageResource(MimeUtils.getIconResource(file.getMimeType(), file.getFileName()));
        }
    }

    public OCFile getFile() {
        // Null when there is no presenter; otherwise whatever the presenter returns for this
        // position.
        return presenter != null ? presenter.getFileAt(position) : null;
    }

    public void imageClick() {
        OCFile file = getFile();
        if (file != null) presenter.openFileWith(file);
    }

    public void fullScreen() {
        if (presenter != null) presenter.fullScreen();
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the destroyed view's bindings, and clearing the field makes a second
        // call a no-op.
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }
}

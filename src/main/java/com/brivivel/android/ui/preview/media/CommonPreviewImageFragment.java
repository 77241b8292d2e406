/*
 * Preview pager page for an image: the file at the page's position is fetched through the
 * presenter and drawn in a zoomable view; a failure shows the broken-file icon instead. Taps on
 * the image or around it toggle the activity's full-screen mode.
 */
package com.brivivel.android.ui.preview.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.customviews.TouchImageViewCustom;
import com.selbelor.android.R;

import java.io.File;

import app.presenter.preview.MediaPreviewContract;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommonPreviewImageFragment extends Fragment {
    public static final String ARG_POSITION = "ARG_POSITION";

    public TouchImageViewCustom ivPreview;
    public ImageView ivFileBroken;

    public MediaPreviewContract presenter;
    public int position;
    public Unbinder unbinder;
    public Disposable fileDisposable;

    public static CommonPreviewImageFragment newInstance(MediaPreviewContract presenter, int position) {
        CommonPreviewImageFragment fragment = new CommonPreviewImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        fragment.presenter = presenter;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = requireArguments().getInt(ARG_POSITION);
        // After a re-creation the page is rebuilt by the pager without its presenter; it is the
        // hosting preview activity's.
        if (presenter == null && requireActivity() instanceof CommonPreviewActivity) {
            presenter = ((CommonPreviewActivity) requireActivity()).getViewModel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_image_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OCFile file = presenter != null ? presenter.getFileAt(position) : null;
        if (file == null) {
            showBroken();
            return;
        }
        fileDisposable = presenter.getFileObservable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showImage, error -> showThumbnail(file));
    }

    public void showImage(OCFile file) {
        if (!isAdded() || ivPreview == null) return;
        // The local copy's storagePath is a file: URI.
        String path = file.parseFileUri() == null ? null : file.parseFileUri().getPath();
        if (path != null && new File(path).exists()) {
            ivFileBroken.setVisibility(View.GONE);
            Glide.with(this).load(new File(path)).into(ivPreview);
        } else {
            showThumbnail(file);
        }
    }

    /**
     * Without a local copy the server preview of the file is shown.
     */
    public void showThumbnail(OCFile file) {
        if (!isAdded() || ivPreview == null) return;
        ivFileBroken.setVisibility(View.GONE);
        Glide.with(this).load(file).error(R.drawable.file_image).into(ivPreview);
    }

    public void showBroken() {
        if (ivFileBroken == null) return;
        ivPreview.setVisibility(View.GONE);
        ivFileBroken.setVisibility(View.VISIBLE);
    }

    public void fullScreen() {
        if (presenter != null) presenter.fullScreen();
    }

    public void fullScreenContainer() {
        if (presenter != null) presenter.fullScreen();
    }

    @Override
    public void onDestroyView() {
        if (fileDisposable != null) fileDisposable.dispose();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }
}

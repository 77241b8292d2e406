/*
 * Preview pager page for a PDF: the file is fetched through the presenter and its local copy is
 * opened in the PDF view. The progress animation runs until the document is shown; a failure
 * shows the file's icon instead.
 */
package com.brivivel.android.ui.preview.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.brivivel.android.data.db.room.model.OCFile;
import com.github.barteksc.pdfviewer.PDFView;
import com.selbelor.android.R;

import java.io.File;

import app.presenter.preview.MediaPreviewContract;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Pager page with the same position-and-presenter setup as the other preview pages; the fetch
 * subscription is kept in fileDisposable so that onDestroyView can cancel it.
 */
public class CommonPreviewPdfFragment extends Fragment {
    public static final String ARG_POSITION = "ARG_POSITION";

    public PDFView mPdfView;
    public LottieAnimationView lavProgress;
    public ImageView ivPreview;

    public MediaPreviewContract presenter;
    public int position;
    public Unbinder unbinder;
    public Disposable fileDisposable;

    public static CommonPreviewPdfFragment newInstance(MediaPreviewContract presenter, int position) {
        CommonPreviewPdfFragment fragment = new CommonPreviewPdfFragment();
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
        // Same recovery as the other pages: a recreated fragment takes its presenter from a
        // CommonPreviewActivity host, or stays without one.
        if (presenter == null && requireActivity() instanceof CommonPreviewActivity) {
            presenter = ((CommonPreviewActivity) requireActivity()).getViewModel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_pdf_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no presenter, or no file at the position, the fallback icon shows at once and
        // nothing is fetched.
        OCFile file = presenter != null ? presenter.getFileAt(position) : null;
        if (file == null) {
            showError();
            return;
        }
        lavProgress.setVisibility(View.VISIBLE);
        // The fetch runs on the io scheduler and its result arrives on the main thread, because
        // showPdf and showError change views; an error from the observable ends in the fallback
        // icon.
        fileDisposable = presenter.getFileObservable(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPdf, error -> showError());
    }

    public void showPdf(OCFile file) {
        // A result can still arrive after the fragment is detached or the PDF view is gone, and it
        // is then dropped.
        if (!isAdded() || mPdfView == null) return;
        // The local copy's storagePath is a file: URI.
        String path = file.parseFileUri() == null ? null : file.parseFileUri().getPath();
        // A missing path, or a path with no file on disk, shows the fallback icon instead of being
        // handed to the viewer.
        if (path == null || !new File(path).exists()) {
            showError();
            return;
        }
        // The progress animation hides only once the viewer reports the document loaded; a load
        // error switches to the icon.
        mPdfView.fromFile(new File(path))
                .onLoad(pages -> lavProgress.setVisibility(View.GONE))
                .onError(error -> showError())
                .load();
    }

    public void showError() {
        // Returns when the progress view is null, so a late error touches none of the views.
        if (lavProgress == null) return;
        lavProgress.setVisibility(View.GONE);
        mPdfView.setVisibility(View.GONE);
        ivPreview.setVisibility(View.VISIBLE);
        ivPreview.setImageResource(R.drawable.file_pdf);
    }

    @Override
    public void onDestroyView() {
        // Disposing first keeps a fetch that is still pending from calling showPdf or showError
        // during teardown.
        if (fileDisposable != null) fileDisposable.dispose();
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }
}

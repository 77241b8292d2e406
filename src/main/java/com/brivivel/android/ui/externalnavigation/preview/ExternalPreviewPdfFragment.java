/*
 * Renders the first page of a shared PDF into an ImageView: createContent chains the presenter's
 * link lookup and stream opening, then renderFirstPage copies the stream to a per-file cache file
 * and draws page 0, all on the IO scheduler; only the finished bitmap is set on the main thread.
 * The subscription is held in pageRequest so onDestroyView can dispose it, and errors are only
 * logged.
 */
package com.brivivel.android.ui.externalnavigation.preview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.publicshare.preview.PublicFilePageFragment;
import app.publicshare.preview.PublicLinkPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * PDF page of the received public link's pager: the file is fetched from its direct link into the
 * cache and its first page is drawn at the width of the screen.
 */
public class ExternalPreviewPdfFragment extends PublicFilePageFragment {

    /**
     * Latest render subscription; each createContent call overwrites it, so only the most recent
     * one is disposed.
     */
    public Disposable pageRequest;

    public static ExternalPreviewPdfFragment newInstance(int position, PublicLinkPresenter presenter) {
        return withPosition(new ExternalPreviewPdfFragment(), position, presenter);
    }

    @Override
    public View createContent(ViewGroup parent, PublicShareFile file) {
        ImageView image = newImageView(parent);
        // Named by file id, so the same file always reuses one cache path and each render
        // overwrites it.
        File cached = new File(parent.getContext().getCacheDir(), "public_pdf_" + file.getId() + ".pdf");
        // The display width in pixels is the bitmap width; the height follows from the page's
        // aspect ratio.
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        pageRequest = getLinkPresenter().getFileLink(file)
                .flatMap(link -> getLinkPresenter().openFileStream(link))
                .map(stream -> renderFirstPage(stream, cached, width))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(image::setImageBitmap, error -> Log.e("PdfPreview", "Render", error));
        return image;
    }

    public static Bitmap renderFirstPage(InputStream stream, File cached, int width) throws Exception {
        // The stream is copied to disk first because PdfRenderer reads from a seekable file
        // descriptor, not a stream; try-with-resources closes both streams even when the copy
        // fails.
        try (InputStream in = stream; OutputStream out = new FileOutputStream(cached)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(cached, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor);
             PdfRenderer.Page page = renderer.openPage(0)) {
            // Integer math keeps the page ratio: a 595x842 page at width 1080 gives 1080*842/595 =
            // 1528; the two Math.max guards keep the height at least 1 and avoid dividing by zero.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // PDF pages may leave areas transparent, so the bitmap is filled white before the page
            // is drawn.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a render still in progress from setting a bitmap after the view is gone.
        if (pageRequest != null) pageRequest.dispose();
        super.onDestroyView();
    }
}

/*
 * Contract for a scroll handle attached to a PDFView, covering layout setup, page and scroll
 * position, and visibility.
 */
package app.pdf;

import com.github.barteksc.pdfviewer.PDFView;

public interface PdfScrollHandle {

    void setupLayout(PDFView pdfView);

    void setPageNum(int pageNum);

    void setScroll(float scroll);

    void show();

    void hide();

    boolean isShown();

    void reset();

    void onAttach();
}

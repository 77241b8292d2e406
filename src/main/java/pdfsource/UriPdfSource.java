/*
 * Opens a PDF through the content resolver, giving Pdfium a read-only file descriptor for the
 * stored Uri.
 */
package pdfsource;

import android.content.Context;
import android.net.Uri;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public class UriPdfSource implements PdfSource {
  public Uri uri;

  public UriPdfSource(Uri uri) {
    this.uri = uri;
  }

  public PdfDocument open(Context context, PdfiumCore pdfiumCore, String password) throws IOException {
    // openFileDescriptor throws FileNotFoundException, which is an IOException, when the Uri
    // cannot be opened.
    return pdfiumCore.newDocument(
        context.getContentResolver().openFileDescriptor(uri, "r"), password);
  }
}

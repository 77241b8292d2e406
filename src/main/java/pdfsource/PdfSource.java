/*
 * Abstracts where a PDF comes from: each implementation opens a Pdfium document with the given
 * password and may throw IOException.
 */
package pdfsource;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public interface PdfSource {
  public PdfDocument open(Context context, PdfiumCore pdfiumCore, String password)
      throws IOException;
}

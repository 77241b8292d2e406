/*
 * Opens a PDF by reading the whole input stream into memory and handing the bytes to Pdfium.
 */
package pdfsource;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;
import java.io.InputStream;

import com.google.common.io.ByteStreams;

public class StreamPdfSource implements PdfSource {
  public InputStream stream;

  public StreamPdfSource(InputStream stream) {
    this.stream = stream;
  }

  public PdfDocument open(Context context, PdfiumCore pdfiumCore, String password) throws IOException {
    // Reads to the end of the stream without closing it, so the stream is left open and exhausted
    // after this call.
    byte[] bytes = ByteStreams.toByteArray(stream);
    return pdfiumCore.newDocument(bytes, password);
  }
}

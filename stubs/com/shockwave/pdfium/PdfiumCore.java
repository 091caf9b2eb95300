// Stand-in for pdfium's PdfiumCore: opens a document from a file descriptor (no page is rendered); a null descriptor cannot be opened.
package com.shockwave.pdfium;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class PdfiumCore {
  public PdfiumCore(Context context) {
  }

  public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
    if (fd == null) {
      throw new IOException("No file to open");
    }
    return new PdfDocument(fd);
  }
}

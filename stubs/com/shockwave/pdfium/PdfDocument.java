// Stand-in for pdfium's PdfDocument: an opened document, holding the file it was opened from; no page is read.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfDocument {
  private final ParcelFileDescriptor fileDescriptor;

  PdfDocument(ParcelFileDescriptor fileDescriptor) {
    this.fileDescriptor = fileDescriptor;
  }

  public ParcelFileDescriptor getFileDescriptor() {
    return fileDescriptor;
  }
}

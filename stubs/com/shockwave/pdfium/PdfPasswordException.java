// Stand-in for pdfium's PdfPasswordException: thrown when a PDF needs a password, or the given one is wrong.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
  public PdfPasswordException() {
    super();
  }

  public PdfPasswordException(String message) {
    super(message);
  }
}

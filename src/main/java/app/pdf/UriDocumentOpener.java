/*
 * Opens a PDF from a content Uri. It asks the content resolver for a read-only ("r") file
 * descriptor and passes it with the password to PdfiumCore.newDocument.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

public class UriDocumentOpener implements DocumentOpener {
  private Uri uri;

  public UriDocumentOpener(Uri uri) {
    this.uri = uri;
  }

  @Override
  public PdfDocument open(Context ctx, PdfiumCore core, String password) throws IOException {
    // openFileDescriptor throws FileNotFoundException, which is an IOException, when the Uri
    // cannot be opened.
    return core.newDocument(ctx.getContentResolver().openFileDescriptor(uri, "r"), password);
  }
}

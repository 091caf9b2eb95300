package app.pdf;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

/**
 * Where a PDF comes from: opens it with the given core, unlocking it with the password (null when
 * it has none).
 */
public interface DocumentOpener {
  PdfDocument open(Context context, PdfiumCore core, String password) throws IOException;
}

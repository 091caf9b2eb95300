// Stand-in for the PDF viewer library's PDFView: a layout that opens the document a Configurator names and keeps it, but renders no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import java.io.IOException;

public class PDFView extends RelativeLayout {
  private Uri uri;
  private String password;
  private int spacing;
  private ParcelFileDescriptor document;

  public PDFView(Context context) {
    super(context);
  }

  public PDFView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Starts configuring the load of the document at [uri]. */
  public Configurator fromUri(Uri uri) {
    return new Configurator(uri);
  }

  public Uri getUri() {
    return uri;
  }

  /** Closes the document held, if any. */
  public void recycle() {
    if (document != null) {
      try {
        document.close();
      } catch (IOException ignored) {
        // Already closed.
      }
      document = null;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    recycle();
    super.onDetachedFromWindow();
  }

  private void load(Configurator configurator) {
    recycle();
    uri = configurator.uri;
    password = configurator.password;
    spacing = configurator.spacing;
    try {
      document = getContext().getContentResolver().openFileDescriptor(uri, "r");
      if (document == null) {
        throw new IOException("Cannot open " + uri);
      }
    } catch (Exception e) {
      if (configurator.onErrorListener != null) {
        configurator.onErrorListener.onError(e);
      }
    }
  }

  public class Configurator {
    private final Uri uri;
    private String password;
    private int spacing;
    private OnErrorListener onErrorListener;

    Configurator(Uri uri) {
      this.uri = uri;
    }

    /** The space between pages, in dp. */
    public Configurator spacing(int spacing) {
      this.spacing = spacing;
      return this;
    }

    /** The password of an encrypted document; null for none. */
    public Configurator password(String password) {
      this.password = password;
      return this;
    }

    /** Told when the document cannot be loaded. */
    public Configurator onError(OnErrorListener listener) {
      this.onErrorListener = listener;
      return this;
    }

    /** Loads the document. */
    public void load() {
      PDFView.this.load(this);
    }
  }
}

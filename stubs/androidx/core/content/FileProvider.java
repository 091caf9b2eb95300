// Stand-in for androidx.core's FileProvider: a content Uri for a file under the given authority.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileNotFoundException;
import java.io.File;

public class FileProvider extends ContentProvider {
  public static Uri getUriForFile(Context context, String authority, File file) {
    // Puts the absolute path straight into the Uri. androidx's FileProvider maps the file through
    // the roots named in its meta-data, and throws IllegalArgumentException for a file outside
    // them.
    return new Uri.Builder().scheme("content").authority(authority)
        .encodedPath(Uri.encode(file.getAbsolutePath(), "/")).build();
  }

  /** Opens the file the Uri names, read-only or for writing as the mode asks. */
  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("No external inserts");
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("No external updates");
  }
}

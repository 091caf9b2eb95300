/*
 * Maps a Uri naming an absolute local path to a File, and returns null for any other Uri.
 */
package fetch.uri

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import util.getFilePath
import util.isContentUri
import java.io.File

/**
 * A [Mapper] that maps [Uri]s to [File]s.
 */
internal class UriToFileMapper : Mapper<Uri, File> {

  override fun map(data: Uri, request: Options): File? {
    if (!data.isLocalFile()) return null

    if (data.scheme == ContentResolver.SCHEME_FILE) {
      return data.path?.let(::File)
    }

    // Here the scheme is null, so the whole string is used as the path.
    return File(data.toString())
  }

  private fun Uri.isLocalFile(): Boolean {
    return !isContentUri() && (scheme == null || scheme.equals(ContentResolver.SCHEME_FILE)) &&
        path?.startsWith('/') == true && getFilePath() != null
  }
}

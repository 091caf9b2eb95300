package fetch.uri

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

/**
 * A [Mapper] that maps an `android.resource` [Uri] to a new [Uri] that specifies a resource id.
 * This allows loading the raw bytes of the resource.
 */
internal class AndroidResourceUriMapper : Mapper<Uri, Uri> {

  override fun map(data: Uri, request: Options): Uri? {
    if (!data.isAndroidResourceUri()) return null

    val resources = request.context.packageManager.getResourcesForApplication(data.authority.orEmpty())
    // The destructuring needs exactly two segments, which isAndroidResourceUri requires, e.g.
    // "drawable/icon".
    val (type, name) = data.pathSegments
    val id = resources.getIdentifier(name, type, data.authority)
    // getIdentifier returns 0 for an unknown name, so an unknown name throws
    // IllegalStateException.
    check(id != 0) { "Invalid android.resource URI: $data" }

    return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${data.authority}/$id")
  }

  private fun Uri.isAndroidResourceUri(): Boolean {
    if (scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return false
    return !authority.isNullOrBlank() && pathSegments.size == 2
  }
}

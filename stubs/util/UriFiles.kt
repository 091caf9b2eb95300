// Stand-in for Coil's Uri helpers under the name the file mapper imports: whether a Uri is a content Uri, and the file path a Uri names (its first path segment, when a file).
@file:JvmName("UriFiles")

package util

import android.content.ContentResolver
import android.net.Uri

fun Uri.isContentUri(): Boolean = scheme == ContentResolver.SCHEME_CONTENT

/** The first path segment, the name of the top folder a file Uri names; null for a Uri with no path. */
fun Uri.getFilePath(): String? = pathSegments.firstOrNull()

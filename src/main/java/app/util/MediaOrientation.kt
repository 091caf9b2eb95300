package app.util

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File

/** Whether the picture at [uri] stands upright once its EXIF rotation is applied. */
fun Context.getImageOrientation(uri: Uri): Orientation {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    val exif = contentResolver.openInputStream(uri)?.use {
        ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }
    val turned = exif in listOf(ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270,
        ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE)
    return orientationOf(bounds.outWidth, bounds.outHeight, turned)
}

/** Whether the video at [uri] stands upright once its rotation is applied. */
fun Context.getVideoOrientation(uri: Uri): Orientation = MediaMetadataRetriever().run {
    try {
        setDataSource(this@getVideoOrientation, uri)
        fun read(key: Int) = extractMetadata(key)?.toIntOrNull() ?: 0
        orientationOf(read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
            read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
            read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) % 180 != 0)
    } finally {
        release()
    }
}

private fun orientationOf(width: Int, height: Int, turned: Boolean): Orientation =
    if ((height > width) != turned) Orientation.Portrait else Orientation.Landscape

/** Copies the picked content at [uri] into the file cache; null when it cannot be read. */
fun Context.toFileUri(uri: Uri): Uri? {
    val input = contentResolver.openInputStream(uri) ?: return null
    val file = File(FileHelper.getFileCacheDir(this), uri.queryFileName(contentResolver))
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
    return Uri.fromFile(file)
}

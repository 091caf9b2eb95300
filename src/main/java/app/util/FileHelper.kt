/*
 * Writes bitmaps and files under the app's external cache and pictures directories, and opens or
 * shares attachments through ACTION_VIEW and ACTION_SEND activities. Directory helpers create the
 * folder before returning a File inside it. Images are JPEG-compressed in memory and then written
 * in one go. Opening tries a direct view intent and falls back to a chooser built by
 * createViewIntent, while sharing always uses a chooser. Both show a toast and return false when
 * no app handles the intent.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object FileHelper {
	
	@JvmStatic
	fun saveBitmapAsJpeg(
		bitmap: Bitmap,
		file: File
	) {
		// Compresses fully in memory at quality 75 before the file is opened; use closes the
		// stream even if writing throws, and any existing content is replaced.
		val bytes = ByteArrayOutputStream()
		bitmap.compress(
			/* format = */ Bitmap.CompressFormat.JPEG,
			/* quality = */ 75,
			/* stream = */ bytes,
		)
		val byteArray = bytes.toByteArray()
		
		FileOutputStream(file).use {
			it.write(byteArray)
			it.flush()
		}
	}
	
	@JvmStatic
	fun saveBitmapToCache(
		bitmap: Bitmap,
		context: Context
	): Uri {
		// A null suffix makes createTempFile use ".tmp"; the random part of the name keeps files
		// distinct.
		val file = File.createTempFile(
			/* prefix = */ "cropped-image",
			/* suffix = */ null,
			/* directory = */ context.getExternalCacheDir(),
		)
		saveBitmapAsJpeg(bitmap, file)
		file.deleteOnExit()
		val path = file.getAbsolutePath()
		return path
			.toContentUri(context)
	}
	
	@JvmStatic
	@Throws(IOException::class)
	fun createImageFile(context: Context): File {
		// Names come from the current time to the second, so two calls in the same second get the
		// same name, and createNewFile leaves the existing file as it is.
		val formatter = DateTimeFormat
			.forPattern("yyyyMMdd_HHmmss")
		val timeStamp = formatter.print(DateTime())
		
		val imageFileName = "IMG_$timeStamp.jpg"
		
		val path = context
			.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
		val appPicturesDir = File(path, "Orbit")
		appPicturesDir.mkdirs()
		
		return File(appPicturesDir, imageFileName)
			.also {
				MediaScannerConnection.scanFile(
					/* context = */ context,
					/* paths = */ arrayOf(it.path),
					/* mimeTypes = */ arrayOf("image/*"),
					/* callback = */ null,
				)
				it.createNewFile()
			}
	}
	
	fun createCacheFile(
		fileName: String,
		context: Context
	): File {
		// Creates an empty file only when none exists; an existing one is returned untouched.
		val file = getFileCacheDir(context)
		return File(file, fileName)
			.also { it.createNewFile() }
	}
	
	fun fileExists(filePath: String): Boolean {
		val file = File(filePath)
		return file.exists()
	}
	
	@JvmStatic
	fun toFileUri(context: Context, uri: Uri?): Uri =
		uri.toString().toContentUri(context)
	
	@JvmStatic
	fun getFileCacheDir(context: Context): File {
		val cacheFile = File(
			context.getExternalCacheDir(),
			"file_cache",
		)
		// mkdir makes one level only and its result is ignored, so this needs the external cache
		// directory to exist already.
		cacheFile.mkdir()
		return cacheFile
	}
	
	fun getSubfolderName(bool: Boolean) =
		if (bool) ".orbit/" else ""
	
	/**
	 * The app's pictures directory, with the dot-prefixed subfolder when hidden is true.
	 */
	private fun buildPicturesPath(context: Context, hidden: Boolean): String =
		File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), getSubfolderName(hidden)).path
	
	/**
	 * The MIME type to open the URI with (the given one, else guessed from the file extension) and
	 * a chooser over the apps that can view it.
	 */
	private fun createViewIntent(uri: Uri, mimeType: String?): Pair<String?, Intent> {
		// A null type falls back to the guess from the URI's extension, which can also be null.
		val resolved = mimeType ?: MimeTypeMap.getSingleton()
			.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
		val intent = Intent(Intent.ACTION_VIEW)
			.setDataAndType(uri, resolved)
			.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		// FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-Activity context.
		val chooser = Intent.createChooser(intent, null)
			.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		return resolved to chooser
	}
	
	fun getCacheFile(
		fileName: String,
		context: Context
	): File = File(getFileCacheDir(context), fileName)
	
	fun getStorageFile(
		fileName: String,
		context: Context
	): File {
		// Always uses the hidden subfolder, which is created before the File is returned.
		val path: String = buildPicturesPath(context, true)
		val file = File(path)
		file.mkdirs()
		return File(file, fileName)
	}
	
	fun isFileEmpty(
		filePath: String,
		context: Context
	): Boolean {
		val uri = filePath.toContentUri(context)
		val contentResolver = context.getContentResolver()
		// A size of zero or below counts as empty.
		return uri.queryFileSize(contentResolver) <= 0
	}
	
	fun createDirectories(filePath: String) {
		// Only SecurityException is caught and logged; the boolean from mkdirs is ignored.
		try {
			File(filePath)
				.mkdirs()
		} catch (e: SecurityException) {
			Logger.instance
				.error(e, "Cannot create directories.")
		}
	}
	
	@JvmStatic
	fun openAttachment(
		context: Context,
		attachmentUri: Uri,
		mimeType: String? = null
	): Boolean {
		Logger.instance.info("Opening file: $attachmentUri $mimeType")
		
		val viewIntent = Intent(Intent.ACTION_VIEW)
		
		val (mimeTypeResolved, chooserIntent) =
			createViewIntent(attachmentUri, mimeType)
		
		viewIntent.setDataAndType(attachmentUri, mimeTypeResolved)
		viewIntent.setFlags(
			Intent.FLAG_ACTIVITY_NEW_TASK or
					Intent.FLAG_GRANT_READ_URI_PERMISSION
		)
		
		// Tries the direct intent first and the chooser only if no activity matches it. If the
		// chooser also fails, it shows ThemeIds.themeEighth as a toast and returns false.
		return try {
			context.startActivity(viewIntent)
			true
		} catch (_: ActivityNotFoundException) {
			try {
				context.startActivity(chooserIntent)
				true
			} catch (_: ActivityNotFoundException) {
				Toast.makeText(
					context,
					context.getString(ThemeIds.themeEighth),
					Toast.LENGTH_LONG
				).show()
				false
			}
		}
	}
	
	fun shareAttachment(
		context: Context,
		attachmentUri: Uri,
		fileName: String? = null,
		mimeType: String? = null
	): Boolean {
		Logger.instance.info("Sharing file: $attachmentUri $mimeType $fileName")
		
		val mimeTypeResolved =
			createViewIntent(attachmentUri, mimeType).first
		
		val viewIntent = Intent(Intent.ACTION_SEND)
		viewIntent.setDataAndType(
			attachmentUri,
			fileName ?: mimeTypeResolved
		)
		viewIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
		viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		
		val chooserIntent = Intent(Intent.ACTION_CHOOSER)
		chooserIntent
			.putExtra(Intent.EXTRA_INTENT, viewIntent)
		// ClipData carries the URI so that the read-grant flag on the chooser applies to it.
		chooserIntent.setClipData(
			ClipData(
				"Image",
				arrayOf(fileName),
				ClipData.Item(attachmentUri),
			),
		)
		chooserIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		chooserIntent.putExtra(
			Intent.EXTRA_TITLE,
			context.getString(ThemeIds.themeFourth),
		)
		
		// With no matching activity, this gives the same toast and false result as openAttachment.
		return try {
			context.startActivity(chooserIntent)
			true
		} catch (_: ActivityNotFoundException) {
			Toast.makeText(
				context,
				context.getString(ThemeIds.themeEighth),
				Toast.LENGTH_LONG
			).show()
			false
		}
	}
	
}

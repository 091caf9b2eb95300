/*
 * Picks a drawable for a file type by lowercasing it, grouping known extensions under one key and
 * looking up a drawable named ic_<key>, with a default drawable when none exists.
 */
package app.util

import android.content.Context

/**
 * Returns drawable resource ID from file type
 */
fun Context.getFileIconRes(fileType: String?): Int {
  val fileName = fileTypeKey(fileType)

  // getIdentifier returns 0 when no drawable has that name; for example, "zip" looks up ic_zip,
  // and the default drawable is used if that is missing.
  val fileDrawableId =
    resources.getIdentifier("ic_$fileName", "drawable", packageName)

  // If not found, fall back to the default icon
  return if (fileDrawableId != 0) {
    fileDrawableId
  } else {
    DrawableIds.drawableFirst
  }
}

private fun fileTypeKey(fileType: String?): String? {

  // A null type stays null and matches no group, so the lookup name becomes "ic_null".
  val fileTypeLowercase: String? = fileType?.lowercase()

  return when {
    listOf("mp4", "mov", "mpv", "3gp").contains(fileTypeLowercase) -> {
      "video_filetype"
    }
    listOf("doc", "docx").contains(fileTypeLowercase) -> {
      "doc"
    }
    "pdf" == fileTypeLowercase -> {
      "pdf"
    }
    "txt" == fileTypeLowercase -> {
      "txt"
    }
    listOf("xls", "xlsx").contains(fileTypeLowercase) -> {
      "xls"
    }
    listOf("pptx", "ppt").contains(fileTypeLowercase) -> {
      "ppt"
    }
    "folder" == fileTypeLowercase -> {
      "folder"
    }
    listOf("jpg", "png", "jpeg").contains(fileTypeLowercase) -> {
      "image"
    }
    // use the lowercased type itself
    else -> {
      fileTypeLowercase
    }
  }
}

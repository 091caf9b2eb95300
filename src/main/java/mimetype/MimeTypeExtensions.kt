package mimetype

/** True for any image/ MIME type; null gives false. */
fun String?.isImageMime(): Boolean = this?.startsWith("image/", ignoreCase = true) == true

/** True for application/pdf; null gives false. */
fun String?.isPdfMime(): Boolean = this.equals("application/pdf", ignoreCase = true)

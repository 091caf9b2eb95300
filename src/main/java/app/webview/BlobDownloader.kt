/*
 * Builds a JavaScript snippet that fetches a blob URL inside the page, converts it to a base64
 * data URL and passes it back through the two JavascriptInterface methods. processBase64Data
 * parses that data URL, writes the payload to a cache file and reports a PreviewAction to
 * onDownloadComplete. An XHR error or an unparsable payload goes to onDownloadError. The script
 * calls the object as BlobDownloader, so it has to be exposed to the page under that name.
 */
package app.webview

import actions.PreviewAction
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import app.util.lastPathSegment
import app.util.writeBase64File
import java.io.IOException
import kotlin.math.absoluteValue
import logging.Logger

/**
 * Downloads blob URLs into the cache and reports the result through the given callbacks
 */
internal class BlobDownloader(
    private val context: Context,
    private val onDownloadComplete: (PreviewAction) -> Unit,
    private val onDownloadError: () -> Unit
) {

    /**
     * Both arguments are placed unescaped inside single-quoted JS strings. The callback names come
     * from the Kotlin function references, so renaming a method keeps the script in step. Only the
     * URL's last path segment is sent back as the file name.
     */
    fun buildDownloadScript(blobUrl: String, mimeType: String): String {
        Logger.log("Downloading $blobUrl ...")

        // WebView cannot read blob URLs directly, so the blob is fetched via XHR, read as a base64
        // data URL and handed back through the JavaScript interface
        return """
            javascript: (() => {
                function getBase64StringFromBlobUrl() {
                    const xhr = new XMLHttpRequest();
                    xhr.open('GET', '${blobUrl}', true);
                    xhr.setRequestHeader('Content-type', '${mimeType}');
                    xhr.responseType = 'blob';
                    xhr.onload = () => {
                        if (xhr.status === 200) {
                            const blobResponse = xhr.response;
                            const fileReaderInstance = new FileReader();
                            fileReaderInstance.readAsDataURL(blobResponse);
                            fileReaderInstance.onloadend = () => {
                                console.log('Downloaded' + ' ' + '$blobUrl' + ' ' + 'successfully!');
                                const base64data = fileReaderInstance.result;
                                BlobDownloader.${BlobDownloader::processBase64Data.name}('${blobUrl.lastPathSegment()}', base64data);
                            };
                        }
                    };
                    xhr.onerror = () => {
                        console.log('error');
                        BlobDownloader.${BlobDownloader::errorDownloadingBase64Data.name}()
                    };
                    xhr.send();
                }
                getBase64StringFromBlobUrl();
            }) ();
        """.trimIndent()
    }

    /**
     * Invoked from the script's xhr.onerror handler, on the WebView's JavaScript bridge thread
     * rather than the main thread.
     */
    @JavascriptInterface
    fun errorDownloadingBase64Data() {
        onDownloadError()
    }

    @JavascriptInterface
    @Throws(IOException::class)
    fun processBase64Data(fileName: String, base64Data: String) {
        Logger.log("Saving $fileName ...")

        // Group 1 is the MIME part and group 2 is the payload. With no match, both the file type
        // and the contents below end up null or empty.
        val regex = """data:(\S+/\S+);base64,(\S+)""".toRegex()
        val find = regex.find(base64Data)
        // The MIME group can swallow parameters. For example,
        // "data:text/plain;charset=utf-8;base64,QUJD" captures "text/plain;charset=utf-8", which
        // is cut back to "text/plain" here.
        val fileType = find?.groupValues?.get(1)?.substringBefore(';')

        // The file extension is derived from the MIME type of the data URL
        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType)
        // Strips any directory part written with either slash style, so "a/b\\c" gives "c".
        val cacheBaseName = fileName.substringAfterLast('/').substringAfterLast('\\')
        val extensionSuffix = fileExtension?.let { ".$it" }.orEmpty()
        // Takes the form "<hash>-<base name><suffix>". For example, name "report" with type
        // application/pdf becomes "<abs hash of report.pdf>-report.pdf", so different names
        // sharing a base name get different cache files.
        val cacheFileName = "${"$fileName$extensionSuffix".hashCode().absoluteValue}-$cacheBaseName$extensionSuffix"
        val previewFileName = "$fileName$extensionSuffix"
        val fileContents = find?.groupValues?.get(2).orEmpty()

        // fileContents is empty whenever the regex failed, so malformed data always takes the
        // error branch.
        if (previewFileName.isNotEmpty() && fileContents.isNotEmpty()) {
            val uri = context.writeBase64File(fileContents, cacheFileName)
            onDownloadComplete(
                PreviewAction(
                    sourceId = uri.toString(),
                    mimeType = fileType,
                    fileExt = fileExtension,
                    title = previewFileName,
                    fileName = previewFileName
                )
            )
        } else {
            onDownloadError()
        }
    }

    companion object
}

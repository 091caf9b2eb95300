package app.editor.spans

import android.content.Context
import android.net.Uri
import app.util.FileHelper
import app.util.toContentUri
import com.welleno.android.core.data.AppUrls

object UriResolver {
    /** Resolve a cached attachment URI. */
    fun attachmentUri(context: Context, attachmentId: String): Uri {
        // Returns the cached file's path as a content URI, so it can be handed to other apps
        // instead of a file path.
        return FileHelper.getCacheFile(attachmentId, context).absolutePath.toContentUri(context)
    }

    /** Resolve a URI from the config manager. */
    fun configUri(configManager: AppUrls, id: String?): Uri = Uri.parse(configManager.getVideoManifestUrl(id))
}

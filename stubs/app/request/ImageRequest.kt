// Stand-in for Coil's ImageRequest under the name the cache key provider imports: the data to load and the context it is loaded in.
package app.request

import android.content.Context

class ImageRequest(val context: Context, val data: Any?)

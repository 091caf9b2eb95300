// Stand-in for Coil's ImageRequest under the name the URI mappers import: the data to load and the context it is loaded in.
package request

import android.content.Context

class ImageRequest2(val context: Context, val data: Any?)

// Stand-in for Coil's Options, what a mapper is given with the data: the context the request is loaded in.
package coil.request

import android.content.Context

class Options(val context: Context)

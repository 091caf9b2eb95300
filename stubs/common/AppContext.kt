// Stand-in for the editor SDK's application-context holder under another obfuscated package: the running application.
package common

import android.content.Context

object AppContext {
    @JvmStatic
    val context: Context
        get() = application.AppContext.get()
}

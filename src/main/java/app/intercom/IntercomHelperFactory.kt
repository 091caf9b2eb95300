/*
 * Returns a do-nothing AccountPreferences while Espresso is running, else an IntercomHelper for
 * context.
 */
package app.intercom

import android.content.Context
import app.util.EspressoDetector

class IntercomHelperFactory {
    fun createHelper(context: Context): AccountPreferences {
        return if (EspressoDetector.isEspressoRunning()) NoOpIntercomHelper() else IntercomHelper(context)
    }
}

package app.editor.spans

import android.util.Log
import app.util.logMessage
import app.util.recordException

/** Log tree that passes on messages of priority WARN and above and records their throwables. */
class CrashlyticsTree : timber.log.Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority >= Log.WARN
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Priority is logged as its number, not its name; a null throwable records nothing, only
        // the message.
        logMessage("$priority: $tag: $message")
        t?.recordException()
    }
}

package app.editor.spans

import android.util.Log
import app.util.logMessage
import app.util.recordException

/** Log tree that passes on messages of priority WARN and above and records their throwables. */
class CrashlyticsTree : ai.a_2.b_2() {
    override fun n(tag: String?, priority: Int): Boolean {
        return priority >= Log.WARN
    }

    override fun o(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Priority is logged as its number, not its name; a null throwable records nothing, only
        // the message.
        logMessage("$priority: $tag: $message")
        t?.recordException()
    }
}

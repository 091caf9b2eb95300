package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Adds [message] to the crash reporter's log, sent with the next report. */
fun logMessage(message: String) {
    FirebaseCrashlytics.getInstance().log(message)
}

/** Records this throwable as a non-fatal with the crash reporter. */
fun Throwable.recordException() {
    FirebaseCrashlytics.getInstance().recordException(this)
}

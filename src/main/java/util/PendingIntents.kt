package util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * An immutable PendingIntent that starts the activity of [intent]. The request code comes from
 * the intent, so notifications for different items keep their own extras.
 */
@JvmName("createPendingIntentOf")
fun Context.createPendingIntent(intent: Intent): PendingIntent =
    PendingIntent.getActivity(
        this,
        intent.hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

fun createPendingIntent(context: Context, intent: Intent): PendingIntent = context.createPendingIntent(intent)

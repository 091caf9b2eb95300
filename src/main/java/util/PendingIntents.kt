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

/**
 * A PendingIntent with its own request code. [broadcastIntent] sends the intent as a broadcast and
 * [canScheduleAndroidJobs] hands it to a service; otherwise it starts an activity. With
 * [useReceiver] the receiving side fills in results (a typed reply), so the intent stays mutable.
 */
fun createPendingIntent(
    context: Context,
    requestCode: Int = 0,
    notificationIntent: Intent,
    useReceiver: Boolean = false,
    canScheduleAndroidJobs: Boolean = false,
    broadcastIntent: Boolean = false,
): PendingIntent {
    val flags = PendingIntent.FLAG_UPDATE_CURRENT or
        if (useReceiver) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE
    return when {
        broadcastIntent -> PendingIntent.getBroadcast(context, requestCode, notificationIntent, flags)
        canScheduleAndroidJobs -> PendingIntent.getService(context, requestCode, notificationIntent, flags)
        else -> PendingIntent.getActivity(context, requestCode, notificationIntent, flags)
    }
}

/*
 * Thin forwarders, each passing its arguments straight to one call or property that does the work,
 * in both top-level and receiver forms.
 */
package util

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.util.DateFormats
import org.joda.time.DateTime

// The forms in which the feed's card delegates call the app's helpers of app.util.

fun getColorOrDefault(color: String?, context: Context, default: Int): Int =
    app.util.getColorOrDefault(color, context, default)

/**
 * On the JVM this extension would have the same signature as the top-level getColorOrDefault
 * (String, Context, int), so it needs its own name.
 */
@JvmName("colorOrDefault")
fun String?.getColorOrDefault(context: Context, default: Int): Int =
    app.util.getColorOrDefault(this, context, default)

fun getItemContext(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

/**
 * Renamed for the same reason: it would otherwise compile to the same getItemContext(ViewHolder)
 * as the function above.
 */
@JvmName("itemContextOfHolder")
fun RecyclerView.ViewHolder.getItemContext(): Context = itemView.context

val RecyclerView.ViewHolder.itemContext: Context
    /**
     * The getter would also compile to getItemContext(ViewHolder), so it is renamed too.
     */
    @JvmName("holderItemContext") get() = itemView.context

fun Context.getColorCompat(id: Int): Int = getColor(id)

fun getColor(context: Context, color: Int): Int = context.getColor(color)

fun isDarkMode(context: Context): Boolean = extension.isDarkMode(context)

fun formatTimeAgo(context: Context, time: DateTime?): String = DateFormats.formatTimeAgo(context, time)

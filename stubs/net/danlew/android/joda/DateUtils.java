// Stand-in for joda-time-android's DateUtils: formats a Joda instant with Android's DateUtils.
package net.danlew.android.joda;

import android.content.Context;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadableInstant;

public final class DateUtils {
  private DateUtils() {}

  /** Formats the instant's own wall-clock fields (in its zone), whatever the device zone. */
  public static String formatDateTime(Context context, ReadableInstant time, int flags) {
    long millis = new DateTime(time).withZoneRetainFields(DateTimeZone.UTC).getMillis();
    return android.text.format.DateUtils.formatDateTime(context, millis, flags | android.text.format.DateUtils.FORMAT_UTC);
  }
}

// Stand-in for joda-time-android's DateUtils: formats a Joda instant with Android's DateUtils.
package datetext;

import android.content.Context;
import android.text.format.DateUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadableInstant;

public final class DateText {
  private DateText() {}

  /** Formats the instant's own wall-clock fields (in its zone), whatever the device zone. */
  public static String formatDateTime(Context context, ReadableInstant time, int flags) {
    long millis = new DateTime(time).withZoneRetainFields(DateTimeZone.UTC).getMillis();
    return DateUtils.formatDateTime(context, millis, flags | DateUtils.FORMAT_UTC);
  }
}

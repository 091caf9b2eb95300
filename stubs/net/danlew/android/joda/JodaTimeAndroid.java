// Stand-in for joda-android's JodaTimeAndroid: init(context) installs the resource zone provider as Joda-Time's zone provider.
package net.danlew.android.joda;

import android.content.Context;

import java.io.IOException;

import org.joda.time.DateTimeZone;

public final class JodaTimeAndroid {
  private JodaTimeAndroid() {}

  public static void init(Context context) {
    try {
      DateTimeZone.setProvider(new ResourceZoneInfoProvider(context));
    } catch (IOException e) {
      throw new IllegalStateException("Could not read the time zone data", e);
    }
  }
}

// Stand-in for joda-android's ResourceZoneInfoProvider: the time-zone provider Joda-Time reads its zones from; here it hands on to Joda-Time's own compiled zone data.
package net.danlew.android.joda;

import android.content.Context;

import java.io.IOException;
import java.util.Set;

import org.joda.time.DateTimeZone;
import org.joda.time.tz.Provider;
import org.joda.time.tz.ZoneInfoProvider;

public class ResourceZoneInfoProvider implements Provider {
  private final ZoneInfoProvider zones;

  public ResourceZoneInfoProvider(Context context) throws IOException {
    zones = new ZoneInfoProvider("org/joda/time/tz/data");
  }

  @Override
  public DateTimeZone getZone(String id) {
    return zones.getZone(id);
  }

  @Override
  public Set<String> getAvailableIDs() {
    return zones.getAvailableIDs();
  }
}

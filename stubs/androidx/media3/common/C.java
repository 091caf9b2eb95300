// Stand-in for media3's C: the constants the app names.
package androidx.media3.common;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class C {
  public static final int INDEX_UNSET = -1;
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;
  public static final int TRACK_TYPE_AUDIO = 1;
  public static final int TRACK_TYPE_VIDEO = 2;

  /** Marks an int as a track type. */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  public @interface TrackType {
  }

  private C() {
  }
}

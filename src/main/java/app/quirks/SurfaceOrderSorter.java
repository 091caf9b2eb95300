package app.quirks;

import androidx.camera.core.Preview;

import android.media.MediaCodec;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

import java.util.Collections;
import java.util.List;

/**
 * Sorts output surfaces by their container class where the device quirk asks for a fixed order.
 */
public class SurfaceOrderSorter {
  private final boolean supported;

  public SurfaceOrderSorter() {
    supported = DeviceQuirks.get(SurfaceOrderQuirk.class) != null;
  }

  private int getSurfacePriority(DeferrableSurface surface) {
    if (surface.getContainerClass() == MediaCodec.class) {
      // Lower priority sorts first, so Preview surfaces come first, then others, then MediaCodec.
      return 2;
    } else if (surface.getContainerClass() == Preview.class) {
      return 0;
    } else {
      return 1;
    }
  }

  private int compareSurfaces(final SessionConfig.OutputConfig o1, final SessionConfig.OutputConfig o2) {
    // Priorities are 0 to 2, so the subtraction cannot overflow.
    return getSurfacePriority(o1.getSurface()) - getSurfacePriority(o2.getSurface());
  }

  public void sortSurfaces(List<SessionConfig.OutputConfig> surfaces) {
    if ( ! supported ) return;
    // Collections.sort is stable, so surfaces of equal priority keep their order. The list must be
    // mutable. Without the quirk it is left untouched.
    Collections.sort(surfaces, (o1, o2) -> compareSurfaces(o1, o2));
  }
}

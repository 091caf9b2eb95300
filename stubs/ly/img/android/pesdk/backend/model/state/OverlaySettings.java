// Stand-in for the editor SDK's OverlaySettings: the overlay over the picture, its blend mode and intensity; it
// renders nothing.
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import blend.BlendMode;
import ly.img.android.pesdk.backend.model.config.i_2;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class OverlaySettings extends Settings<OverlaySettings.Event> {
  public enum Event { STATE_REVERTED }

  private i_2 overlay = i_2.e;
  private BlendMode blendMode = BlendMode.NORMAL;
  private float intensity = 1f;

  public OverlaySettings() {
    super(Event.class);
  }

  protected OverlaySettings(Parcel in) {
    super(in);
    blendMode = BlendMode.values()[in.readInt()];
    intensity = in.readFloat();
  }

  /** The overlay; i_2.e when there is none. */
  public i_2 y0() {
    return overlay;
  }

  public BlendMode x0() {
    return blendMode;
  }

  public float w0() {
    return intensity;
  }

  @Override
  public boolean hasNonDefaults() {
    return overlay != i_2.e;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(blendMode.ordinal());
    dest.writeFloat(intensity);
  }
}

/*
 * Holds two lists for the overlay tool. Overlay items start empty and are filled by
 * setOverlayItems. Blend modes are preset in the constructor with nine entries, each pairing an
 * OverlayIds id with a BlendMode constant. Parceling writes the base Settings state, then overlay
 * items, then blend modes, and the Parcel constructor must read in that same positional order.
 */
package ly.img.android.pesdk.ui.model.state;

import blend.BlendMode;
import lists.ItemList;
import overlay.OverlayIds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.panels.item.BlendModeItem;

public class UiConfigOverlay extends Settings<UiConfigOverlay.OverlayEvent> implements Parcelable {
  public static final Parcelable.Creator<UiConfigOverlay> CREATOR = new Parcelable.Creator<UiConfigOverlay>() {
    @Override
    public UiConfigOverlay createFromParcel(Parcel source) {
      return new UiConfigOverlay(source);
    }

    @Override
    public UiConfigOverlay[] newArray(int size) {
      return new UiConfigOverlay[size];
    }
  };
  private ItemList<OverlayItem> overlayItems = new ItemList<OverlayItem>();
  private ItemList<BlendModeItem> blendModes = new ItemList<BlendModeItem>();

  public UiConfigOverlay() {
    super(OverlayEvent.class);
    // The order of these adds is the order getBlendModes returns.
    blendModes.add(new BlendModeItem(OverlayIds.blendModeNormal, BlendMode.NORMAL));
    blendModes.add(new BlendModeItem(OverlayIds.blendModeMultiply, BlendMode.MULTIPLY));
    blendModes.add(new BlendModeItem(OverlayIds.blendModeOverlay, BlendMode.OVERLAY));
    blendModes.add(new BlendModeItem(OverlayIds.blendModeScreen, BlendMode.SCREEN));
    blendModes.add(new BlendModeItem(OverlayIds.blendModeLighten, BlendMode.LIGHTEN));
    blendModes.add(new BlendModeItem(OverlayIds.blendModeSoftLight, BlendMode.SOFT_LIGHT));
    blendModes.add(new BlendModeItem(OverlayIds.blendModeHardLight, BlendMode.HARD_LIGHT));
    blendModes.add(new BlendModeItem(OverlayIds.blendModeDarken, BlendMode.DARKEN));
    blendModes.add(new BlendModeItem(OverlayIds.blendModeColorBurn, BlendMode.COLOR_BURN));
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  public ItemList<BlendModeItem> getBlendModes() {
    return blendModes;
  }

  public ItemList<OverlayItem> getOverlayItems() {
    return overlayItems;
  }

  /**
   * Replaces the contents of the existing overlay list; the field itself is not reassigned.
   */
  public void setOverlayItems(List<OverlayItem> overlayItemList) {
    this.overlayItems.setAll(overlayItemList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeList(this.overlayItems);
    // Blend modes are written after overlay items, so swapping these two lines without also
    // swapping the reads would decode each list as the other type.
    dest.writeList(this.blendModes);
  }

  /**
   * This path never runs the preset adds; both lists come entirely from the parcel.
   */
  protected UiConfigOverlay(Parcel in) {
    super(in);
    this.overlayItems = ItemList.fromParcel(in, OverlayItem.class.getClassLoader());
    this.blendModes = ItemList.fromParcel(in, BlendModeItem.class.getClassLoader());
  }

  enum OverlayEvent {
    CONFIG_DIRTY
  }

}

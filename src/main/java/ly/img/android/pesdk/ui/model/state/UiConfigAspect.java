/*
 * Holds the aspect tool's crop choices together with a visibility mode for the tool. The
 * constructor presets six entries: a default item, a free-crop item with an image, a single item,
 * and three groups of two items each. setAspects swaps the list contents, and setToolVisibility
 * changes the mode. Parceling writes the base state, then the list, then the visibility ordinal,
 * and the Parcel constructor reads them in that order.
 */
package ly.img.android.pesdk.ui.model.state;

import aspect.AspectImages;
import aspect.AspectRatios;
import lists.ItemList;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.AspectGroupItem;
import ly.img.android.pesdk.ui.panels.item.AspectItem;
import ly.img.android.pesdk.ui.panels.item.DefaultAspectItem;

public class UiConfigAspect extends Settings<UiConfigAspect.AspectEvent> implements Parcelable {
  public static final Parcelable.Creator<UiConfigAspect> CREATOR = new Parcelable.Creator<UiConfigAspect>() {
    @Override
    public UiConfigAspect createFromParcel(Parcel source) {
      return new UiConfigAspect(source);
    }

    @Override
    public UiConfigAspect[] newArray(int size) {
      return new UiConfigAspect[size];
    }
  };
  /**
   * Defaults to the middle constant, which has ordinal 1.
   */
  private ToolVisibility toolVisibility = ToolVisibility.SHOW_TOOL_WHEN_CROP_UNMATCHED;
  private ItemList<AspectItem> aspects = new ItemList<AspectItem>();

  public UiConfigAspect() {
    super(AspectEvent.class);
    // The order of these adds is the order getAspects returns. Each group item bundles two aspect
    // items, identified by their paired ids, into a single list entry.
    aspects.add(new DefaultAspectItem());
    aspects.add(new AspectItem("imgly_crop_free", AspectRatios.cropFree,
      ImageSource.create(AspectImages.cropFree)));
    aspects.add(new AspectItem("imgly_crop_1_1", AspectRatios.crop1To1));
    aspects.add(new AspectGroupItem(new AspectItem[]{
      new AspectItem("imgly_crop_16_9"),
      new AspectItem("imgly_crop_9_16")}));
    aspects.add(new AspectGroupItem(new AspectItem[]{
      new AspectItem("imgly_crop_4_3"),
      new AspectItem("imgly_crop_3_4")}));
    aspects.add(new AspectGroupItem(new AspectItem[]{
      new AspectItem("imgly_crop_3_2"),
      new AspectItem("imgly_crop_2_3")}));
  }

  /**
   * Returns false unconditionally, even after setAspects or setToolVisibility has run.
   */
  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  public ItemList<AspectItem> getAspects() {
    return aspects;
  }

  public ToolVisibility getToolVisibility() {
    return toolVisibility;
  }

  /**
   * Arrays.asList wraps the varargs array without copying it, and setAll receives that view. The
   * method returns this so calls can be chained.
   */
  public UiConfigAspect setAspects(AspectItem... aspects) {
    this.aspects.setAll(Arrays.asList(aspects));
    return this;
  }

  public void setToolVisibility(ToolVisibility toolVisibility) {
    this.toolVisibility = toolVisibility;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeList(this.aspects);
    // The enum is stored by ordinal, so SHOW_TOOL_WHEN_CROP_UNMATCHED is written as 1.
    dest.writeInt(this.toolVisibility.ordinal());
  }

  protected UiConfigAspect(Parcel in) {
    super(in);
    this.aspects = ItemList.fromParcel(in, AspectItem.class.getClassLoader());
    int tmpToolVisibility = in.readInt();
    // The stored int indexes values(): 1 maps back to SHOW_TOOL_WHEN_CROP_UNMATCHED. An int
    // outside 0..2 throws ArrayIndexOutOfBoundsException.
    this.toolVisibility = ToolVisibility.values()[tmpToolVisibility];
  }

  enum AspectEvent {
    CONFIG_DIRTY
  }

  public enum ToolVisibility {
    SHOW_TOOL_NEVER,
    SHOW_TOOL_WHEN_CROP_UNMATCHED,
    SHOW_TOOL_ALWAYS
  }

}

/*
 * Holds the adjustment tool's configuration as two lists, adjustment items and option items, and
 * the constructor fills both with presets. findItem looks up adjustment items by numeric id. Both
 * getters return the live lists, so callers can change them in place. Parceling writes the base
 * Settings state, then adjustments, then options. The Parcel constructor reads them back in that
 * same order and replaces the preset lists instead of adding to them.
 */
package ly.img.android.pesdk.ui.model.state;

import adjustment.AdjustmentIcons;
import adjustment.AdjustmentLabels;
import common.SharedResources;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.DividerItem;
import ly.img.android.pesdk.ui.panels.item.AdjustmentItem;
import ly.img.android.pesdk.ui.panels.item.ToggleItem;
import ly.img.android.pesdk.utils.ParcelableList;

public class UiConfigAdjustment extends Settings<UiConfigAdjustment.AdjustmentEvent> implements Parcelable {
  public static final Parcelable.Creator<UiConfigAdjustment> CREATOR = new Parcelable.Creator<UiConfigAdjustment>() {
    @Override
    public UiConfigAdjustment createFromParcel(Parcel source) {
      return new UiConfigAdjustment(source);
    }

    @Override
    public UiConfigAdjustment[] newArray(int size) {
      return new UiConfigAdjustment[size];
    }
  };
  private ParcelableList<AdjustmentItem> adjustments = new ParcelableList<AdjustmentItem>();

  private ParcelableList<OptionItem> options = new ParcelableList<OptionItem>();

  public UiConfigAdjustment() {
    super(AdjustmentEvent.class);

    // There are thirteen items with distinct ids. Only the first takes its icon from
    // SharedResources; the others use AdjustmentIcons. The order of these adds is the order
    // getAdjustments returns, not id order.
    adjustments.add(new AdjustmentItem(14, AdjustmentLabels.adjustment14, ImageSource.create(SharedResources.adjustment14Icon)));
    adjustments.add(new AdjustmentItem(7, AdjustmentLabels.adjustment7, ImageSource.create(AdjustmentIcons.adjustment7)));
    adjustments.add(new AdjustmentItem(5, AdjustmentLabels.adjustment5, ImageSource.create(AdjustmentIcons.adjustment5)));
    adjustments.add(new AdjustmentItem(6, AdjustmentLabels.adjustment6, ImageSource.create(AdjustmentIcons.adjustment6)));
    adjustments.add(new AdjustmentItem(4, AdjustmentLabels.adjustment4, ImageSource.create(AdjustmentIcons.adjustment4)));
    adjustments.add(new AdjustmentItem(11, AdjustmentLabels.adjustment11, ImageSource.create(AdjustmentIcons.adjustment11)));
    adjustments.add(new AdjustmentItem(9, AdjustmentLabels.adjustment9, ImageSource.create(AdjustmentIcons.adjustment9)));
    adjustments.add(new AdjustmentItem(10, AdjustmentLabels.adjustment10, ImageSource.create(AdjustmentIcons.adjustment10)));
    adjustments.add(new AdjustmentItem(3, AdjustmentLabels.adjustment3, ImageSource.create(AdjustmentIcons.adjustment3)));
    adjustments.add(new AdjustmentItem(12, AdjustmentLabels.adjustment12, ImageSource.create(AdjustmentIcons.adjustment12)));
    adjustments.add(new AdjustmentItem(13, AdjustmentLabels.adjustment13, ImageSource.create(AdjustmentIcons.adjustment13)));
    adjustments.add(new AdjustmentItem(8, AdjustmentLabels.adjustment8, ImageSource.create(AdjustmentIcons.adjustment8)));
    adjustments.add(new AdjustmentItem(15, AdjustmentLabels.adjustment15, ImageSource.create(AdjustmentIcons.adjustment15)));

    // The options list starts with a divider, followed by two toggles with ids 0 and 1, each
    // constructed with false.
    options.add(new DividerItem(1));
    options.add(new ToggleItem(0, SharedResources.toggleOption0, false));
    options.add(new ToggleItem(1, SharedResources.toggleOption1, false));
  }

  /**
   * Returns false unconditionally, whatever the lists currently hold.
   */
  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  /**
   * Scans the list in order and returns the first item whose id matches, or null when none does,
   * so callers must handle null. With the presets, findItem(14) returns the first item and
   * findItem(2) returns null.
   */
  public AdjustmentItem findItem(int adjustmentId) {
    for (AdjustmentItem item : adjustments) {
      if (item.getId() == adjustmentId) {
        return item;
      }
    }
    return null;
  }

  public ParcelableList<AdjustmentItem> getAdjustments() {
    return adjustments;
  }

  public ParcelableList<OptionItem> getOptions() {
    return options;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Parcel data is positional, so these two writes must stay in the order the Parcel constructor
    // reads them.
    dest.writeList(this.adjustments);
    dest.writeList(this.options);
  }

  /**
   * Field initializers run after super(in) and before this body, so the two fresh lists are
   * created and then immediately replaced by the parceled ones. The preset adds in the no-arg
   * constructor never run on this path.
   */
  protected UiConfigAdjustment(Parcel in) {
    super(in);
    this.adjustments = ParcelableList.fromParcel(in, AdjustmentItem.class.getClassLoader());
    this.options = ParcelableList.fromParcel(in, OptionItem.class.getClassLoader());
  }

  enum AdjustmentEvent {
    CONFIG_DIRTY,
  }

}

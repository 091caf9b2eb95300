/*
 * Holds the list of filter items for the filter tool; the list stays empty until setFilters
 * supplies contents. When parceled, the base Settings state is written first and the filter list
 * second, and the Parcel constructor reads them back in that order.
 */
package ly.img.android.pesdk.ui.model.state;

import lists.ItemList;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.FilterItem;

public class UiConfigFilter extends Settings<UiConfigFilter.FilterEvent> implements Parcelable {
  public static final Parcelable.Creator<UiConfigFilter> CREATOR = new Parcelable.Creator<UiConfigFilter>() {
    @Override
    public UiConfigFilter createFromParcel(Parcel source) {
      return new UiConfigFilter(source);
    }

    @Override
    public UiConfigFilter[] newArray(int size) {
      return new UiConfigFilter[size];
    }
  };
  private ItemList<FilterItem> filters = new ItemList<FilterItem>();

  public UiConfigFilter() {
    super(FilterEvent.class);
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  public ItemList<FilterItem> getFilters() {
    return filters;
  }

  /**
   * The field keeps the same ItemList object, and only its contents are handed to setAll, so a
   * list previously returned by getFilters is that same object.
   */
  public void setFilters(List<FilterItem> filterList) {
    this.filters.setAll(filterList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeList(this.filters);
  }

  protected UiConfigFilter(Parcel in) {
    super(in);
    this.filters = ItemList.fromParcel(in, FilterItem.class.getClassLoader());
  }

  enum FilterEvent {
    CONFIG_DIRTY
  }

}

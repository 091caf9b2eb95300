// Stand-in for adapterdelegates' AbsListItemAdapterDelegate under its v5 name: a delegate for one item type of a list, with the holder's recycling passed on.
package v5;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
    extends com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<I, T, VH> {
  @Override
  protected void z(RecyclerView.ViewHolder holder) {
    onViewRecycled(holder);
  }

  /** The holder is about to be reused for another item. */
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
  }
}

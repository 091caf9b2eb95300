// Stand-in for adapterdelegates4's AbsListItemAdapterDelegate under the name the group conversation rows extend (the same class as `adapter.AdapterDelegate`).
package ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
    extends adapter.AdapterDelegate<I, T, VH> {
}

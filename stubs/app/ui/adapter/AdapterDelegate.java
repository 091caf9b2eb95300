// Stand-in for adapterdelegates4's list-item delegate under the name the group member rows import: one view type, chosen by the item at a position; binds that item to its holder.
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
    extends delegates.AdapterDelegate<I, T, VH> {
}

// Stand-in for adapterdelegates' AdapterDelegatesManager: each added delegate gets the next view type; the first delegate that claims a position creates and binds its holder.
package v5;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2<T> {
  private final List<c_2<T>> delegates = new ArrayList<>();

  public d_2<T> addDelegate(c_2<T> delegate) {
    delegates.add(delegate);
    return this;
  }

  public d_2<T> add(c_2<T> delegate) {
    return addDelegate(delegate);
  }

  public d_2<T> c(c_2<T> delegate) {
    return addDelegate(delegate);
  }

  public int getItemViewType(T items, int position) {
    for (int viewType = 0; viewType < delegates.size(); viewType++) {
      if (delegates.get(viewType).r(items, position)) {
        return viewType;
      }
    }
    throw new NullPointerException("No AdapterDelegate added that matches position=" + position);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType < 0 || viewType >= delegates.size()) {
      throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
    }
    RecyclerView.ViewHolder holder = delegates.get(viewType).u(parent);
    if (holder == null) {
      throw new NullPointerException("ViewHolder returned from AdapterDelegate "
          + delegates.get(viewType) + " for ViewType = " + viewType + " is null!");
    }
    return holder;
  }

  public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    c_2<T> delegate = delegates.get(getItemViewType(items, position));
    delegate.t(items, position, holder, payloads != null ? payloads : Collections.emptyList());
  }
}

// Stand-in for adapterdelegates' AdapterDelegatesManager: each added delegate gets the next free view type (or the one given, addDelegate(viewType, allowReplacing, delegate)); the first delegate that claims a position creates and binds its holder.
package com.hannesdorfmann.adapterdelegates4;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdapterDelegatesManager<T> {
  private static final int FALLBACK_VIEW_TYPE = Integer.MAX_VALUE - 1;
  private final Map<Integer, AdapterDelegate<T>> byViewType = new LinkedHashMap<>();
  /** The added delegates, in the order added: size() counts them, valueAt(index) gives one. */
  protected final Entries delegates = new Entries();
  /** The delegate for positions no added delegate claims, or null. */
  protected AdapterDelegate<T> fallbackDelegate;

  public final class Entries {
    public int size() {
      return byViewType.size();
    }

    public AdapterDelegate<T> valueAt(int index) {
      return new java.util.ArrayList<>(byViewType.values()).get(index);
    }
  }

  public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
    int viewType = byViewType.size();
    while (byViewType.containsKey(viewType)) {
      viewType++;
    }
    byViewType.put(viewType, delegate);
    return this;
  }

  /** Registers the delegate under the given view type; replacing another needs allowReplacing. */
  public AdapterDelegatesManager<T> addDelegate(int viewType, boolean allowReplacing, AdapterDelegate<T> delegate) {
    if (viewType == FALLBACK_VIEW_TYPE) {
      throw new IllegalArgumentException("The view type " + viewType + " is reserved for the fallback delegate");
    }
    if (!allowReplacing && byViewType.containsKey(viewType)) {
      throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = "
          + viewType + ". Already registered AdapterDelegate is " + byViewType.get(viewType));
    }
    byViewType.put(viewType, delegate);
    return this;
  }

  /** Registers the delegate under the given view type, replacing none. */
  public AdapterDelegatesManager<T> addDelegate(int viewType, AdapterDelegate<T> delegate) {
    return addDelegate(viewType, false, delegate);
  }

  public AdapterDelegatesManager<T> setFallbackDelegate(AdapterDelegate<T> delegate) {
    fallbackDelegate = delegate;
    return this;
  }

  /** The delegate registered for the view type, or null. */
  public AdapterDelegate<T> getDelegateForViewType(int viewType) {
    if (viewType == FALLBACK_VIEW_TYPE) {
      return fallbackDelegate;
    }
    return byViewType.get(viewType);
  }

  public int getItemViewType(T items, int position) {
    for (Map.Entry<Integer, AdapterDelegate<T>> entry : byViewType.entrySet()) {
      if (entry.getValue().isForViewType(items, position)) {
        return entry.getKey();
      }
    }
    if (fallbackDelegate != null) {
      return FALLBACK_VIEW_TYPE;
    }
    throw new NullPointerException("No AdapterDelegate added that matches position=" + position);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AdapterDelegate<T> delegate = getDelegateForViewType(viewType);
    if (delegate == null) {
      throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
    }
    RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(parent);
    if (holder == null) {
      throw new NullPointerException("ViewHolder returned from AdapterDelegate "
          + delegate + " for ViewType = " + viewType + " is null!");
    }
    return holder;
  }

  public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
    onBindViewHolder(items, position, holder, null);
  }

  public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    AdapterDelegate<T> delegate = getDelegateForViewType(getItemViewType(items, position));
    delegate.onBindViewHolder(items, position, holder, payloads != null ? payloads : Collections.emptyList());
  }

  /** Hands the attach to the delegate that created the holder's view type. */
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    AdapterDelegate<T> delegate = getDelegateForViewType(holder.getItemViewType());
    if (delegate != null) {
      delegate.onViewAttachedToWindow(holder);
    }
  }

  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    AdapterDelegate<T> delegate = getDelegateForViewType(holder.getItemViewType());
    if (delegate != null) {
      delegate.onViewDetachedFromWindow(holder);
    }
  }

  /** Hands the recycle to the delegate that created the holder's view type. */
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    AdapterDelegate<T> delegate = getDelegateForViewType(holder.getItemViewType());
    if (delegate != null) {
      delegate.onViewRecycled(holder);
    }
  }
}

// Stand-in for adapterdelegates' AdapterDelegatesManager: each added delegate gets the next free view type (or the one given, b = addDelegate(viewType, allowReplacing, delegate)); the first delegate that claims a position creates and binds its holder.
package v5;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d_2<T> {
  private static final int FALLBACK_VIEW_TYPE = Integer.MAX_VALUE - 1;
  private final Map<Integer, c_2<T>> delegates = new LinkedHashMap<>();
  /** The added delegates, in the order added: n() counts them, o(index) gives one. */
  protected final Entries a = new Entries();
  /** The delegate for positions no added delegate claims, or null. */
  protected c_2<T> b;

  public final class Entries {
    public int n() {
      return delegates.size();
    }

    public c_2<T> o(int index) {
      return new java.util.ArrayList<>(delegates.values()).get(index);
    }
  }

  public d_2<T> addDelegate(c_2<T> delegate) {
    int viewType = delegates.size();
    while (delegates.containsKey(viewType)) {
      viewType++;
    }
    delegates.put(viewType, delegate);
    return this;
  }

  /** Registers the delegate under the given view type; replacing another needs allowReplacing. */
  public d_2<T> addDelegate(int viewType, boolean allowReplacing, c_2<T> delegate) {
    if (viewType == FALLBACK_VIEW_TYPE) {
      throw new IllegalArgumentException("The view type " + viewType + " is reserved for the fallback delegate");
    }
    if (!allowReplacing && delegates.containsKey(viewType)) {
      throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = "
          + viewType + ". Already registered AdapterDelegate is " + delegates.get(viewType));
    }
    delegates.put(viewType, delegate);
    return this;
  }

  public d_2<T> b(int viewType, boolean allowReplacing, c_2<T> delegate) {
    return addDelegate(viewType, allowReplacing, delegate);
  }

  /** addDelegate(viewType, allowReplacing, delegate). */
  public d_2<T> add(int viewType, boolean allowReplacing, c_2<T> delegate) {
    return addDelegate(viewType, allowReplacing, delegate);
  }

  public d_2<T> add(c_2<T> delegate) {
    return addDelegate(delegate);
  }

  public d_2<T> c(c_2<T> delegate) {
    return addDelegate(delegate);
  }

  /** Takes every position that no added delegate claims. */
  public d_2<T> a(int viewType, c_2<T> delegate) {
    return addDelegate(viewType, false, delegate);
  }

  public d_2<T> m(c_2<T> delegate) {
    return setFallbackDelegate(delegate);
  }

  /** setFallbackDelegate, under the name the post detail's adapter calls. */
  public d_2<T> setPlaceholder(c_2<T> delegate) {
    return setFallbackDelegate(delegate);
  }

  /** setFallbackDelegate, under the name the highlights adapter calls. */
  public d_2<T> fallbackDelegate(c_2<T> delegate) {
    return setFallbackDelegate(delegate);
  }

  public d_2<T> setFallbackDelegate(c_2<T> delegate) {
    b = delegate;
    return this;
  }

  private c_2<T> delegateFor(int viewType) {
    if (viewType == FALLBACK_VIEW_TYPE) {
      return b;
    }
    return delegates.get(viewType);
  }

  /** getDelegateForViewType: the delegate registered for the view type, or null. */
  public c_2<T> d(int viewType) {
    return delegateFor(viewType);
  }

  /** getItemViewType, under its obfuscated name. */
  public int e(T items, int position) {
    return getItemViewType(items, position);
  }

  public int getItemViewType(T items, int position) {
    for (Map.Entry<Integer, c_2<T>> entry : delegates.entrySet()) {
      if (entry.getValue().r(items, position)) {
        return entry.getKey();
      }
    }
    if (b != null) {
      return FALLBACK_VIEW_TYPE;
    }
    throw new NullPointerException("No AdapterDelegate added that matches position=" + position);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    c_2<T> delegate = delegateFor(viewType);
    if (delegate == null) {
      throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
    }
    RecyclerView.ViewHolder holder = delegate.u(parent);
    if (holder == null) {
      throw new NullPointerException("ViewHolder returned from AdapterDelegate "
          + delegate + " for ViewType = " + viewType + " is null!");
    }
    return holder;
  }

  public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
    onBindViewHolder(items, position, holder, null);
  }

  /** onBindViewHolder(items, position, holder). */
  public void bindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
    onBindViewHolder(items, position, holder, null);
  }

  public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    c_2<T> delegate = delegateFor(getItemViewType(items, position));
    delegate.t(items, position, holder, payloads != null ? payloads : Collections.emptyList());
  }

  /** Hands the attach to the delegate that created the holder's view type. */
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    c_2<T> delegate = delegateFor(holder.getItemViewType());
    if (delegate != null) {
      delegate.x(holder);
    }
  }

  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    c_2<T> delegate = delegateFor(holder.getItemViewType());
    if (delegate != null) {
      delegate.y(holder);
    }
  }

  /** Hands the recycle to the delegate that created the holder's view type. */
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    c_2<T> delegate = delegateFor(holder.getItemViewType());
    if (delegate != null) {
      delegate.z(holder);
      delegate.A(holder);
    }
  }
}

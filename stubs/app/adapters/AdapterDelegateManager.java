// Stand-in for adapterdelegates' AdapterDelegatesManager under the name the search results call:
// add registers a delegate under the next free view type, addFallback the one for positions no
// added delegate claims; the rest (view types, creating and binding holders) is the manager's own.
package app.adapters;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

public class AdapterDelegateManager<T> extends AdapterDelegatesManager<T> {
  public AdapterDelegateManager<T> add(AdapterDelegate<T> delegate) {
    super.addDelegate(delegate);
    return this;
  }

  public AdapterDelegateManager<T> addFallback(AdapterDelegate<T> delegate) {
    setFallbackDelegate(delegate);
    return this;
  }
}

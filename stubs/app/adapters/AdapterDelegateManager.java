// Stand-in for adapterdelegates' AdapterDelegatesManager under the name the search results call:
// add registers a delegate under the next free view type, addFallback the one for positions no
// added delegate claims; the rest (view types, creating and binding holders) is the manager's own.
package app.adapters;

import v5.c_2;
import v5.d_2;

public class AdapterDelegateManager<T> extends d_2<T> {
  @Override
  public AdapterDelegateManager<T> add(c_2<T> delegate) {
    super.add(delegate);
    return this;
  }

  public AdapterDelegateManager<T> addFallback(c_2<T> delegate) {
    setFallbackDelegate(delegate);
    return this;
  }
}

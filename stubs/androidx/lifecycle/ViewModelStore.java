// Stand-in for androidx.lifecycle's ViewModelStore: the ViewModels kept for one owner, by key.
package androidx.lifecycle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ViewModelStore {
  private final Map<String, ViewModel> map = new LinkedHashMap<>();

  public final void put(String key, ViewModel viewModel) {
    ViewModel old = map.put(key, viewModel);
    if (old != null && old != viewModel) {
      old.clear();
    }
  }

  public final ViewModel get(String key) {
    return map.get(key);
  }

  public final Set<String> keys() {
    return new HashSet<>(map.keySet());
  }

  public final void clear() {
    for (ViewModel vm : map.values()) {
      vm.clear();
    }
    map.clear();
  }
}

// Stand-in for adapterdelegates' ListDelegationAdapter under the name the highlights adapter extends: the list adapter (com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter) over the delegates manager it is given, which it also hands to the rows' recycling.
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

public class BaseDelegateAdapter<T> extends ListDelegationAdapter<List<T>> {
  public BaseDelegateAdapter(AdapterDelegatesManager<List<T>> delegatesManager) {
    super(delegatesManager);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    delegatesManager.onViewRecycled(holder);
  }
}

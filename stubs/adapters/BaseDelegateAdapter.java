// Stand-in for adapterdelegates' ListDelegationAdapter under the name the highlights adapter extends: the list adapter (v5.f_2) over the delegates manager it is given, which it also hands to the rows' recycling.
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import v5.d_2;
import v5.f_2;

public class BaseDelegateAdapter<T> extends f_2<List<T>> {
  protected final d_2<List<T>> delegatesManager;

  public BaseDelegateAdapter(d_2<List<T>> delegatesManager) {
    super(delegatesManager);
    this.delegatesManager = delegatesManager;
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    delegatesManager.onViewRecycled(holder);
  }
}

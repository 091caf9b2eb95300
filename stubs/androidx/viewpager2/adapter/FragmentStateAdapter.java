// Stand-in for androidx.viewpager2's FragmentStateAdapter: one fragment per page, created on first bind and added to the page's frame once that frame is in the window.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
  private final FragmentManager fragmentManager;
  private final Map<Long, Fragment> fragments = new HashMap<>();
  /** Each item keeps one container id, since an added fragment cannot move to another id. */
  private final Map<Long, Integer> containerIds = new HashMap<>();

  public FragmentStateAdapter(Fragment fragment) {
    this(fragment.getChildFragmentManager());
  }

  public FragmentStateAdapter(FragmentActivity activity) {
    this(activity.getSupportFragmentManager());
  }

  public FragmentStateAdapter(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
    super.setHasStableIds(true);
  }

  public abstract Fragment createFragment(int position);

  @Override
  public long getItemId(int position) {
    return position;
  }

  public boolean containsItem(long itemId) {
    return itemId >= 0 && itemId < getItemCount();
  }

  @Override
  public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return FragmentViewHolder.create(parent);
  }

  @Override
  public final void onBindViewHolder(FragmentViewHolder holder, int position) {
    long itemId = getItemId(position);
    removeStaleFragments();
    if (!fragments.containsKey(itemId)) {
      fragments.put(itemId, createFragment(position));
    }
    Integer id = containerIds.get(itemId);
    if (id == null) {
      id = View.generateViewId();
      containerIds.put(itemId, id);
    }
    FrameLayout container = holder.getContainer();
    if (holder.boundItemId != itemId) {
      // The frame may still show the page it held before.
      container.removeAllViews();
    }
    container.setId(id);
    holder.boundItemId = itemId;
    if (container.isAttachedToWindow()) {
      placeFragment(holder);
    }
  }

  @Override
  public final void onViewAttachedToWindow(FragmentViewHolder holder) {
    placeFragment(holder);
  }

  private void placeFragment(FragmentViewHolder holder) {
    Fragment fragment = fragments.get(holder.boundItemId);
    if (fragment == null) {
      return;
    }
    FrameLayout container = holder.getContainer();
    if (!fragment.isAdded()) {
      if (fragmentManager.isStateSaved()) {
        return;
      }
      fragmentManager.beginTransaction()
          .add(container.getId(), fragment, "f" + holder.boundItemId)
          .commitNow();
      return;
    }
    View view = fragment.getView();
    if (view != null && view.getParent() != container) {
      if (view.getParent() instanceof ViewGroup) {
        ((ViewGroup) view.getParent()).removeView(view);
      }
      container.removeAllViews();
      container.addView(view);
    }
  }

  /** Fragments of items the adapter no longer holds are removed. */
  private void removeStaleFragments() {
    List<Long> stale = new ArrayList<>();
    for (Long itemId : fragments.keySet()) {
      if (!containsItem(itemId)) {
        stale.add(itemId);
      }
    }
    for (Long itemId : stale) {
      Fragment fragment = fragments.remove(itemId);
      containerIds.remove(itemId);
      if (fragment != null && fragment.isAdded() && !fragmentManager.isStateSaved()) {
        fragmentManager.beginTransaction().remove(fragment).commitNow();
      }
    }
  }
}

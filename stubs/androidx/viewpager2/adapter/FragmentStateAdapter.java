// Stand-in for androidx.viewpager2's FragmentStateAdapter: one fragment per page, created on first bind and added with no container once the page's frame is in the window, its view placed in that frame.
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
    FrameLayout container = holder.getContainer();
    if (holder.boundItemId != itemId) {
      // The frame may still show the page it held before.
      container.removeAllViews();
    }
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
      // Added with no container, as AndroidX adds pages; the view is placed in the frame below.
      fragmentManager.beginTransaction()
          .add(fragment, "f" + holder.boundItemId)
          .commitNow();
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
      if (fragment != null && fragment.isAdded() && !fragmentManager.isStateSaved()) {
        fragmentManager.beginTransaction().remove(fragment).commitNow();
      }
    }
  }
}

// Stand-in for androidx.viewpager2's FragmentStateAdapter: each page is a fragment, made by l(position), added through the host fragment's child fragment manager with no container once the page's frame is on screen, and its view placed in that frame.
package E4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public abstract class a_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final FragmentManager fragmentManager;
  private final Map<Long, Fragment> fragments = new HashMap<>();
  private final Map<RecyclerView.ViewHolder, Long> shownItems = new HashMap<>();

  public a_2(Fragment fragment) {
    this.fragmentManager = fragment.getChildFragmentManager();
  }

  /** createFragment: the fragment for the page at this position. */
  public abstract Fragment l(int position);

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    FrameLayout container = new FrameLayout(parent.getContext());
    container.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    container.setId(View.generateViewId());
    container.setSaveEnabled(false);
    return new RecyclerView.ViewHolder(container) {};
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    long itemId = getItemId(position);
    Long shown = shownItems.put(holder, itemId);
    // A page that moved to another holder (its position changed) keeps its fragment.
    if (shown != null && shown != itemId && !shownItems.containsValue(shown)) {
      Fragment old = fragments.remove(shown);
      if (old != null && old.isAdded()) {
        fragmentManager.beginTransaction().remove(old).commitNow();
      }
    }
    Fragment fragment = fragments.get(itemId);
    if (fragment == null) {
      fragment = l(position);
      fragments.put(itemId, fragment);
    }
    placeWhenAttached((FrameLayout) holder.itemView, fragment, itemId);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /** containsItem: whether a page with this id is among the adapter's pages (ids are positions unless getItemId says otherwise). */
  public boolean j(long itemId) {
    return itemId >= 0 && itemId < getItemCount();
  }

  private void placeWhenAttached(FrameLayout container, Fragment fragment, long itemId) {
    if (container.isAttachedToWindow()) {
      place(container, fragment, itemId);
      return;
    }
    container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        if (fragments.get(itemId) == fragment) {
          place(container, fragment, itemId);
        }
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
      }
    });
  }

  private void place(FrameLayout container, Fragment fragment, long itemId) {
    if (!fragment.isAdded()) {
      // Added with no container, as AndroidX adds pages; the view is placed in the frame below.
      fragmentManager.beginTransaction().add(fragment, "f" + itemId).commitNow();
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
}

// Stand-in for androidx.viewpager2's FragmentViewHolder: a page holder whose view is a full-size frame that hosts the page's fragment.
package androidx.viewpager2.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentViewHolder extends RecyclerView.ViewHolder {
  long boundItemId = RecyclerView.NO_ID;

  private FragmentViewHolder(FrameLayout container) {
    super(container);
  }

  static FragmentViewHolder create(ViewGroup parent) {
    FrameLayout container = new FrameLayout(parent.getContext());
    container.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    container.setSaveEnabled(false);
    return new FragmentViewHolder(container);
  }

  public FrameLayout getContainer() {
    return (FrameLayout) itemView;
  }
}

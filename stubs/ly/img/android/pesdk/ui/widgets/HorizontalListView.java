// Stand-in for the editor SDK's HorizontalListView: a horizontal RecyclerView, bound to the editor's state while it is
// shown in an editor.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalListView extends RecyclerView {
  private ly.img.android.pesdk.backend.model.state.manager.StateHandler stateHandler;

  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /** The editor's state, while the list is shown in an editor. */
  public ly.img.android.pesdk.backend.model.state.manager.StateHandler getStateHandler() {
    return stateHandler;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (getContext() instanceof ly.img.android.pesdk.ui.activity.ImgLyContext) {
      stateHandler = ((ly.img.android.pesdk.ui.activity.ImgLyContext) getContext()).getStateHandler();
      onStateHandlerAttached(stateHandler);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    if (stateHandler != null) {
      onStateHandlerDetached(stateHandler);
      stateHandler = null;
    }
    super.onDetachedFromWindow();
  }

  protected void onStateHandlerAttached(ly.img.android.pesdk.backend.model.state.manager.StateHandler stateHandler) {
  }

  protected void onStateHandlerDetached(ly.img.android.pesdk.backend.model.state.manager.StateHandler stateHandler) {
  }

  /** The item view holder this list made for the given holder; null when it is not one of this list's. */
  public ViewHolder findViewHolder(ViewHolder holder) {
    return holder != null && holder.itemView.getParent() == this ? holder : null;
  }

  /** Scrolls to the item when the adapter is an editor item adapter holding it. */
  public void scrollToItem(ly.img.android.pesdk.ui.adapter.AdapterItem item) {
    if (getAdapter() instanceof ly.img.android.pesdk.ui.adapter.ItemAdapter) {
      int position = ((ly.img.android.pesdk.ui.adapter.ItemAdapter) getAdapter()).indexOf(item);
      if (position >= 0) {
        scrollToPosition(position);
      }
    }
  }
}

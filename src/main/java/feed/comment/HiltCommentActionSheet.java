package feed.comment;

import android.content.Context;
import androidx.annotation.NonNull;
import app.bottomsheet.AvatarBottomSheet;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Injecting base of CommentActionSheet: its bus and data manager are set once, on the first attach.
 */
public abstract class HiltCommentActionSheet extends AvatarBottomSheet {
  private boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((Injector) new FragmentComponentManager(this).generatedComponent()).injectCommentActionSheet((CommentActionSheet) this);
    }
  }

  /** The component injects the comment menu through this. */
  public interface Injector {
    void injectCommentActionSheet(CommentActionSheet sheet);
  }
}

package app.feed.menu;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bottomsheet.AvatarBottomSheet;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Injecting base of FeedEventMenuSheet: its session store and data manager are set once, on the
 * first attach.
 */
public abstract class HiltFeedEventMenuSheet extends AvatarBottomSheet {
  private boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((Injector) new FragmentComponentManager(this).generatedComponent()).injectFeedEventMenuSheet((FeedEventMenuSheet) this);
    }
  }

  /** The component injects the card menu sheet through this. */
  public interface Injector {
    void injectFeedEventMenuSheet(FeedEventMenuSheet sheet);
  }
}

/*
 * Wraps a view that is itself a TypingToolbar and does no child lookups. bind checks for null,
 * casts the root, and stores it both as the root and as toolbar.
 */
package app.ui.binding4;

import android.view.View;

import com.welleno.android.ui.conversation.TypingToolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TypingToolbarBinding implements ViewBinding {
  @NonNull
  private final TypingToolbar rootView;

  @NonNull
  public final TypingToolbar toolbar;

  private TypingToolbarBinding(@NonNull TypingToolbar rootView, @NonNull TypingToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public TypingToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TypingToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type throws ClassCastException here.
    TypingToolbar toolbar = (TypingToolbar) rootView;
    return new TypingToolbarBinding((TypingToolbar) rootView, toolbar);
  }
}

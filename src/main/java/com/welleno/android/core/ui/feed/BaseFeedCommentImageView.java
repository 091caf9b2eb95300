package com.welleno.android.core.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ie.ComponentManager;

import le.GeneratedComponent;
import le.UnsafeCasts;

/**
 * The component from generatedComponent must implement FeedCommentImageInjector, or the cast
 * throws.
 */
public abstract class BaseFeedCommentImageView extends FrameLayout implements GeneratedComponent {

  private ComponentManager component;

  private boolean injected;

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  public final ComponentManager getComponent() {
    // Lazy and cached; a non-null result from createComponent is kept for the view's lifetime.
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  /**
   * Subclasses may override this to supply a different ComponentManager.
   */
  protected ComponentManager createComponent() {
    return new ComponentManager(this, false);
  }

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      FeedCommentImageInjector injector = (FeedCommentImageInjector) generatedComponent();
      FeedCommentImage castedView = (FeedCommentImage) UnsafeCasts.unsafeCast(this);
      injector.inject(castedView);
    }
  }

  BaseFeedCommentImageView(Context context) {
    super(context);
    if (!isInEditMode()) {
      injectMembers();
    }
  }

  BaseFeedCommentImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}

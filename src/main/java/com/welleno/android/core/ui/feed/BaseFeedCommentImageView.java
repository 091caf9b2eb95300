/*
 * Lets a FrameLayout subclass receive its fields through Hilt. getComponent creates a
 * ViewComponentManager once and keeps it, and generatedComponent exposes that manager's component.
 * injectMembers casts the component to FeedCommentImageInjector and passes this view in as a
 * FeedCommentImage. The constructors run injection unless the view is in the layout editor.
 */
package com.welleno.android.core.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseFeedCommentImageView extends FrameLayout implements GeneratedComponentManager<Object> {

  private ViewComponentManager component;

  /**
   * Guards injectMembers so the injector is applied at most once per view.
   */
  private boolean injected;

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  public final ViewComponentManager getComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  /**
   * Subclasses may override this to supply a different ViewComponentManager.
   */
  protected ViewComponentManager createComponent() {
    return new ViewComponentManager(this, false);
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
    // In layout-editor previews injection is skipped entirely.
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

/*
 * Supplies FeedComment views with dependencies through Hilt while this constructor runs, before
 * any subclass constructor body. The constructors call injectMembers, which takes the lazily
 * created ViewComponentManager's component as a FeedCommentInjector and injects this view cast to
 * FeedComment.
 */
package com.welleno.android.core.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseFeedCommentView extends FrameLayout implements GeneratedComponentManager<Object> {

  private ViewComponentManager component;

  private boolean injected;

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  /**
   * The first call fixes the manager that every later call returns, so an override of
   * createComponent only matters at that moment.
   */
  public final ViewComponentManager getComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  protected ViewComponentManager createComponent() {
    return new ViewComponentManager(this, false);
  }

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      // A ClassCastException here means the component does not implement FeedCommentInjector.
      FeedCommentInjector injector = (FeedCommentInjector) generatedComponent();
      FeedComment castedView = (FeedComment) UnsafeCasts.unsafeCast(this);
      injector.inject(castedView);
    }
  }

  BaseFeedCommentView(Context context) {
    super(context);
    if (!isInEditMode()) {
      injectMembers();
    }
  }

  BaseFeedCommentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}

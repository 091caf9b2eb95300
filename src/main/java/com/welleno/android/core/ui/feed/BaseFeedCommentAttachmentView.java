/*
 * Gives a FrameLayout-based view Hilt field injection. A ViewComponentManager is built lazily on
 * first use, and its component is cast to FeedCommentAttachmentInjector. That injector then
 * receives this view as a FeedCommentAttachment. Both constructors trigger injection once, except
 * in the layout editor.
 */
package com.welleno.android.core.ui.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseFeedCommentAttachmentView extends FrameLayout implements GeneratedComponentManager<Object> {

  /**
   * Null until getComponent first runs; after that the same manager serves every call.
   */
  private ViewComponentManager component;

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

  protected ViewComponentManager createComponent() {
    return new ViewComponentManager(this, false);
  }

  protected void injectMembers() {
    if (!injected) {
      // Set before the injector runs, so any repeat call does nothing.
      injected = true;
      FeedCommentAttachmentInjector injector = (FeedCommentAttachmentInjector) generatedComponent();
      // unsafeCast is unchecked, so the explicit cast is what throws ClassCastException if the
      // concrete view is not a FeedCommentAttachment.
      FeedCommentAttachment castedView = (FeedCommentAttachment) UnsafeCasts.unsafeCast(this);
      injector.inject(castedView);
    }
  }

  BaseFeedCommentAttachmentView(Context context) {
    super(context);
    if (!isInEditMode()) {
      injectMembers();
    }
  }

  BaseFeedCommentAttachmentView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}

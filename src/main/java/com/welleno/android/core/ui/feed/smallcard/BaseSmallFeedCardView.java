/*
 * Wires dependencies into SmallFeedCard views. On construction, outside the layout editor,
 * injectMembers obtains the component from a ViewComponentManager that getComponent creates once.
 * It casts that component to SmallFeedCardInjector and injects this view as a SmallFeedCard.
 */
package com.welleno.android.core.ui.feed.smallcard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseSmallFeedCardView extends FrameLayout implements GeneratedComponentManager<Object> {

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

  /**
   * Protected so a subclass can return another manager; it is consulted only on the first
   * getComponent call.
   */
  protected ViewComponentManager createComponent() {
    return new ViewComponentManager(this, false);
  }

  protected void injectMembers() {
    // Once true, the flag stays true for the view's lifetime.
    if (!injected) {
      injected = true;
      SmallFeedCardInjector injector = (SmallFeedCardInjector) generatedComponent();
      SmallFeedCard castedView = (SmallFeedCard) UnsafeCasts.unsafeCast(this);
      injector.inject(castedView);
    }
  }

  BaseSmallFeedCardView(Context context) {
    super(context);
    if (!isInEditMode()) {
      injectMembers();
    }
  }

  BaseSmallFeedCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}

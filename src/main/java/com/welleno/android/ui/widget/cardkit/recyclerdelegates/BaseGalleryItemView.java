/*
 * Fills a gallery item view's injected fields from its Hilt view component while the view is being
 * built. The component manager is created on the first generatedComponent call and reused after
 * that. injectMembers casts the component to GalleryItemInjector and passes this view in as a
 * GalleryItem.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of {@link GalleryItem}: injects the item once, when it is built. */
public abstract class BaseGalleryItemView extends FrameLayout implements GeneratedComponentManager<Object> {

  private ViewComponentManager component;

  private boolean injected;

  @Override
  public final Object generatedComponent() {
    if (component == null) {
      component = new ViewComponentManager(this, false);
    }
    return component.generatedComponent();
  }

  protected void injectMembers() {
    // The flag turns any later call into a no-op, so injection happens at most once per view.
    if (!injected) {
      injected = true;
      GalleryItemInjector injector = (GalleryItemInjector) generatedComponent();
      injector.injectGalleryItem((GalleryItem) UnsafeCasts.unsafeCast(this));
    }
  }

  BaseGalleryItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Views built for the layout editor preview are left uninjected.
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}

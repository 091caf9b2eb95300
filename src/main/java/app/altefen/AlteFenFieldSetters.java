/*
 * Static setters that each write one dependency straight into a GalleryOrganiserFragment field,
 * with no null checks and no guard against being called again, so a later call simply overwrites
 * the earlier value.
 */
package app.altefen;

import app.altefen.gallery.GalleryAdapter;

import com.welleno.android.ui.feed.altefen.AlteFenPresenter;

import app.upload.ImageSource2;

/**
 * Assigns the injected fields of a GalleryOrganiserFragment.
 */
public final class AlteFenFieldSetters {
  public static void injectAdapter(GalleryOrganiserFragment instance, GalleryAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectImageCache(GalleryOrganiserFragment instance, ImageSource2 imageCache) {
    instance.imageCache = imageCache;
  }

  public static void injectPresenter(GalleryOrganiserFragment instance, AlteFenMediaPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAlteFenPresenter(GalleryOrganiserFragment instance, AlteFenPresenter alteFenPresenter) {
    // The AlteFenPresenter is stored in the field named alteFenController, not in a field named
    // after its type.
    instance.alteFenController = alteFenPresenter;
  }
}

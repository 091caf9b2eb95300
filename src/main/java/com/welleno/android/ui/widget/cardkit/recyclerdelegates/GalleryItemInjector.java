package com.welleno.android.ui.widget.cardkit.recyclerdelegates;

/** BaseGalleryItemView casts its component to this and calls it once. */
public interface GalleryItemInjector {
  void injectGalleryItem(GalleryItem item);
}

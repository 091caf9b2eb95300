/*
 * Declares the single hook through which a GalleryOrganiserFragment's dependencies get injected.
 */
package app.altefen;

public interface AlteFenComponentInjector {
  void inject(GalleryOrganiserFragment injectedFragment);
}

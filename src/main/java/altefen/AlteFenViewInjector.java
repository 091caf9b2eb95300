package altefen;

/**
 * The Hilt component implements this; AlteFenBaseLayout casts its component to it.
 */
public interface AlteFenViewInjector {
  void inject(AlteFenView view);
}

package lightbox;

/**
 * BaseLightboxFragment casts the result of I7() to this type before injecting.
 */
public interface LightboxFragmentInjector {
  void injectLightboxFragment(LightboxFragment fragment);
}

package lightbox;

/**
 * BaseLightboxFragment casts the result of generatedComponent() to this type before injecting.
 */
public interface LightboxFragmentInjector {
  void injectLightboxFragment(LightboxFragment fragment);
}

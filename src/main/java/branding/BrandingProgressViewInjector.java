package branding;

/**
 * BaseView casts the result of generatedComponent() to this type, so that result must implement it.
 */
public interface BrandingProgressViewInjector {
  void injectBrandingProgressView(BrandingProgressView brandingProgressView);
}

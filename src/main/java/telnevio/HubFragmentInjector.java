package telnevio;

/**
 * BaseHubFragment casts the result of generatedComponent() to this type to inject HubFragment.
 */
public interface HubFragmentInjector {
  void injectHubFragment(HubFragment fragment);
}

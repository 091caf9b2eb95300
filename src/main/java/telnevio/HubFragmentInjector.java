package telnevio;

/**
 * BaseHubFragment casts the result of I7() to this type to inject HubFragment.
 */
public interface HubFragmentInjector {
  void injectHubFragment(HubFragment fragment);
}

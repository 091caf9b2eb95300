package folder.hub;

/** Injects the hub subfolder screen; HiltHubSubfolderFragment casts its component to this. */
public interface HubSubfolderFragmentInjector {
  void injectHubSubfolderFragment(HubSubfolderFragment fragment);
}

package app.boost;

/**
 * Injects the members of a {@link BoostPostFragment}.
 */
public interface Injectable {
  /**
   * Called at most once per fragment, from HiltInjectedFragment.inject.
   */
  void inject(BoostPostFragment fragment);
}

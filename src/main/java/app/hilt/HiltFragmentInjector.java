/*
 * Contract for injecting dependencies into a given SnoozeDialogFragment.
 */
package app.hilt;

public interface HiltFragmentInjector {
  void injectFragment(SnoozeDialogFragment fragment);
}

package app.wizard;

/** Injects the wizard screen; HiltWizardFragment casts its component to this. */
public interface WizardFragmentInjector {
  void injectWizardFragment(WizardFragment fragment);
}

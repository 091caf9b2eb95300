package app.ui.viewers;

/**
 * injectIfNeeded casts the generatedComponent() result to this type before injecting.
 */
public interface ViewerInjectable {
  void inject(ChooseManagerFragment chooseManagerFragment);
}

package app.ui.viewers;

/**
 * injectIfNeeded casts the I7() result to this type before injecting.
 */
public interface ViewerInjectable {
  void inject(ChooseManagerFragment chooseManagerFragment);
}

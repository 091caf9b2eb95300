package app.di.fragments;

/**
 * injectIfNeeded casts the generatedComponent() result to this type, then fills FolderOptionsSheet fields.
 */
public interface ComponentInjector {
  void inject(FolderOptionsSheet settingsFragment);
}

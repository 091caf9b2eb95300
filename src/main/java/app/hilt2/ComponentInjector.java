package app.hilt2;

/**
 * HiltDialogFragmentBase casts the result of generatedComponent() to this type before injecting.
 */
public interface ComponentInjector {
    void inject(WaitingListFragment fragment);
}

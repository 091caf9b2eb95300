package app.hilt2;

/**
 * HiltDialogFragmentBase casts the result of I7() to this type before injecting.
 */
public interface ComponentInjector {
    void inject(WaitingListFragment fragment);
}

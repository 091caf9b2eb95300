package app.tone;

/**
 * HiltFragmentBase casts the result of I7() to this type before injecting.
 */
public interface FragmentInjector {
    void inject(AssistEditorFragment fragment);
}

package app.tone;

/**
 * HiltFragmentBase casts the result of generatedComponent() to this type before injecting.
 */
public interface FragmentInjector {
    void inject(AssistEditorFragment fragment);
}

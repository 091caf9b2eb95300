package assist.editor

/** Injects the writing assistant's chooser; BaseAssistFragment casts its component to this. */
interface AssistEditorInjector {
    fun inject(fragment: AssistEditorFragment)
}

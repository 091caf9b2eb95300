package app.tone;

/**
 * setTarget stores the AssistViewModel in fragment.adapter, and setQueue stores the presenter in
 * fragment.presenter.
 */
public final class InjectionSetters {

    public static void setTarget(AssistEditorFragment fragment, AssistViewModel adapter) {
        fragment.adapter = adapter;
    }

    public static void setQueue(AssistEditorFragment fragment, AssistEditorPresenter presenter) {
        fragment.presenter = presenter;
    }
}

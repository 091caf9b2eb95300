/*
 * Binds one key, EditorShowState.TRANSFORMATION, to
 * TransformStateListener.onEditorShowStateChanged with the EditorShowState from holder.d. It is
 * registered only in mainThreadCalls, and synchronyCalls and workerThreadCalls are created empty.
 * When holder.c returns true for the key, initCall posts the same call through
 * ThreadUtils.runOnMainThread.
 */
package app.editor;

import Wf.f_2;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class TransformationStateHandler implements f_2 {
    private static final TreeMap<String, f_2.a_2> synchronyCalls = new TreeMap<>();
    /**
     * Created in its field initializer, unlike the other handlers, so it exists before the static
     * block below puts into it.
     */
    private static final TreeMap<String, f_2.a_2> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, f_2.a_2> workerThreadCalls;
    private static f_2.a_2 initCall;

    static {
        // A target that is not a TransformStateListener throws ClassCastException.
        mainThreadCalls.put("EditorShowState.TRANSFORMATION", (f_2.a_2) (holder, target, issueEvent) -> ((TransformStateListener) target).onEditorShowStateChanged(holder.d(EditorShowState.class)));
        workerThreadCalls = new TreeMap<>();
        initCall = (holder, target, issueEvent) -> {
            TransformStateListener transformStateListener = (TransformStateListener) target;
            if (holder.c("EditorShowState.TRANSFORMATION")) {
                ThreadUtils.runOnMainThread(new ThreadUtils.f_2() {
                    @Override
                    public void run() {
                        transformStateListener.onEditorShowStateChanged(holder.d(EditorShowState.class));
                    }
                });
            }
        };
    }

    @Override
    public Map<String, f_2.a_2> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public Map<String, f_2.a_2> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map<String, f_2.a_2> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    @Override
    public f_2.a_2 getInitCall() {
        return initCall;
    }
}

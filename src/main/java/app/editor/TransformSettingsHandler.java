/*
 * Binds three keys to TransformSettingsListener callbacks. EditorShowState.TRANSFORMATION is in
 * synchronyCalls and passes the EditorShowState from holder.d. TransformSettings.ASPECT and
 * TransformSettings.ROTATION are in mainThreadCalls and call onAspectChanged and onRotationChanged
 * with no argument. The worker map is empty. initCall replays each key that holder.c returns true
 * for. It calls the transformation callback directly and posts each of the other two as its own
 * ThreadUtils.runOnMainThread task.
 */
package app.editor;

import Wf.f_2;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class TransformSettingsHandler implements f_2 {
    private static final TreeMap<String, f_2.a_2> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, f_2.a_2> mainThreadCalls;
    private static final TreeMap<String, f_2.a_2> workerThreadCalls;
    private static f_2.a_2 initCall;

    static {
        // Unlike the other handlers in this package, TRANSFORMATION runs inline here instead of
        // sitting in the main-thread map. A target that is not a TransformSettingsListener throws
        // ClassCastException.
        synchronyCalls.put("EditorShowState.TRANSFORMATION", (f_2.a_2) (holder, target, issueEvent) -> ((TransformSettingsListener) target).onEditorShowStateChanged(holder.d(EditorShowState.class)));
        mainThreadCalls = new TreeMap<>();
        mainThreadCalls.put("TransformSettings.ASPECT", (f_2.a_2) (holder, target, issueEvent) -> ((TransformSettingsListener) target).onAspectChanged());
        mainThreadCalls.put("TransformSettings.ROTATION", (f_2.a_2) (holder, target, issueEvent) -> ((TransformSettingsListener) target).onRotationChanged());
        workerThreadCalls = new TreeMap<>();
        initCall = (holder, target, issueEvent) -> {
            TransformSettingsListener transformSettingsListener = (TransformSettingsListener) target;
            if (holder.c("EditorShowState.TRANSFORMATION")) {
                transformSettingsListener.onEditorShowStateChanged(holder.d(EditorShowState.class));
            }
            // Aspect and rotation are posted as two separate tasks, aspect first, and only after
            // the inline transformation call has returned.
            if (holder.c("TransformSettings.ASPECT")) {
                ThreadUtils.runOnMainThread(new ThreadUtils.f_2() {
                    @Override
                    public void run() {
                        transformSettingsListener.onAspectChanged();
                    }
                });
            }
            if (holder.c("TransformSettings.ROTATION")) {
                ThreadUtils.runOnMainThread(new ThreadUtils.f_2() {
                    @Override
                    public void run() {
                        transformSettingsListener.onRotationChanged();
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

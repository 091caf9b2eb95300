/*
 * Binds three state key strings to BrushLayer callbacks. The lambdas in synchronyCalls and
 * mainThreadCalls cast the target to BrushLayer and call the matching method. The transformation
 * lambda passes the EditorShowState that holder.d returns, and workerThreadCalls stays empty.
 * initCall replays each callback whose key holder.c returns true for: the transformation one goes
 * through ThreadUtils.runOnMainThread and the other two are called directly. The maps and the init
 * lambda are static, so every instance returns the same objects.
 */
package app.editor;

import Wf.f_2;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

public class EditorLayerStateHandler implements f_2 {
    /**
     * TreeMap keeps keys in string order, so iteration visits EditorShowState.CANCELED_LAYER_EVENT
     * before LoadState.SOURCE_INFO, since 'E' sorts before 'L'.
     */
    private static final TreeMap<String, f_2.a_2> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, f_2.a_2> mainThreadCalls;
    private static final TreeMap<String, f_2.a_2> workerThreadCalls;
    private static f_2.a_2 initCall;

    static {
        // A target that is not a BrushLayer makes this and every lambda below throw
        // ClassCastException.
        synchronyCalls.put("EditorShowState.CANCELED_LAYER_EVENT", (f_2.a_2) (holder, target, issueEvent) -> ((BrushLayer) target).refreshIfReady());
        synchronyCalls.put("LoadState.SOURCE_INFO", (f_2.a_2) (holder, target, issueEvent) -> ((BrushLayer) target).onSourceInfoChanged());

        mainThreadCalls = new TreeMap<>();
        mainThreadCalls.put("EditorShowState.TRANSFORMATION", (f_2.a_2) (holder, target, issueEvent) -> ((BrushLayer) target).onEditorShowStateChanged(holder.d(EditorShowState.class)));
        workerThreadCalls = new TreeMap<>();
        initCall = (holder, target, issueEvent) -> {
            BrushLayer brushLayer = (BrushLayer) target;
            if (holder.c("EditorShowState.TRANSFORMATION")) {
                ThreadUtils.runOnMainThread(new ThreadUtils.f_2() {
                    @Override
                    public void run() {
                        brushLayer.onEditorShowStateChanged(holder.d(EditorShowState.class));
                    }
                });
            }
            // These two run on the calling thread at once, so they may finish before the posted
            // transformation callback runs.
            if (holder.c("EditorShowState.CANCELED_LAYER_EVENT")) {
                brushLayer.refreshIfReady();
            }
            if (holder.c("LoadState.SOURCE_INFO")) {
                brushLayer.onSourceInfoChanged();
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

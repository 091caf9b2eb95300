/*
 * Binds two state keys to TextDesignStickerRenderer callbacks. TransformSettings.HORIZONTAL_FLIP
 * is in synchronyCalls and calls syncTransformSettings with the TransformSettings from holder.d.
 * EditorShowState.TRANSFORMATION is in mainThreadCalls and calls onEditorShowStateChanged with the
 * EditorShowState. The worker map is empty but not null. initCall checks each key with holder.c
 * and replays its callback, sending the transformation one through ThreadUtils.runOnMainThread.
 * The static maps and lambda are shared by every instance.
 */
package app.editor;

import Wf.f_2;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

public class HorizontalFlipStateHandler implements f_2 {
    private static final TreeMap<String, f_2.a_2> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, f_2.a_2> mainThreadCalls;
    private static final TreeMap<String, f_2.a_2> workerThreadCalls;
    private static f_2.a_2 initCall;

    static {
        // A target that is not a TextDesignStickerRenderer makes this and every lambda below throw
        // ClassCastException.
        synchronyCalls.put("TransformSettings.HORIZONTAL_FLIP", (f_2.a_2) (holder, target, issueEvent) -> ((TextDesignStickerRenderer) target).syncTransformSettings(holder.d(TransformSettings.class)));
        mainThreadCalls = new TreeMap<>();
        mainThreadCalls.put("EditorShowState.TRANSFORMATION", (f_2.a_2) (holder, target, issueEvent) -> ((TextDesignStickerRenderer) target).onEditorShowStateChanged(holder.d(EditorShowState.class)));
        workerThreadCalls = new TreeMap<>();
        initCall = (holder, target, issueEvent) -> {
            TextDesignStickerRenderer textDesignStickerRenderer = (TextDesignStickerRenderer) target;
            if (holder.c("EditorShowState.TRANSFORMATION")) {
                ThreadUtils.runOnMainThread(new ThreadUtils.f_2() {
                    @Override
                    public void run() {
                        textDesignStickerRenderer.onEditorShowStateChanged(holder.d(EditorShowState.class));
                    }
                });
            }
            // Runs inline after the transformation call has only been posted, so
            // syncTransformSettings may run first.
            if (holder.c("TransformSettings.HORIZONTAL_FLIP")) {
                textDesignStickerRenderer.syncTransformSettings(holder.d(TransformSettings.class));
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

/*
 * Binds one key, EditorShowState.IMAGE_RECT, to ImageRectListener.onImageRectChanged and passes
 * the EditorShowState that holder.d returns. The key is only in synchronyCalls, and the
 * main-thread and worker maps stay empty but non-null. initCall makes the same call directly, with
 * no thread hop, when holder.c returns true for the key.
 */
package app.editor;

import Wf.f_2;

import java.util.Map;
import java.util.TreeMap;

import ly.img.android.pesdk.backend.model.state.EditorShowState;

public class ImageRectStateHandler implements f_2 {
    private static final TreeMap<String, f_2.a_2> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, f_2.a_2> mainThreadCalls;
    private static final TreeMap<String, f_2.a_2> workerThreadCalls;
    private static f_2.a_2 initCall;

    static {
        // A target that is not an ImageRectListener throws ClassCastException here and in
        // initCall.
        synchronyCalls.put("EditorShowState.IMAGE_RECT", (f_2.a_2) (holder, target, issueEvent) -> ((ImageRectListener) target).onImageRectChanged(holder.d(EditorShowState.class)));
        mainThreadCalls = new TreeMap<>();
        workerThreadCalls = new TreeMap<>();
        initCall = (holder, target, issueEvent) -> {
            ImageRectListener imageRectListener = (ImageRectListener) target;
            if (holder.c("EditorShowState.IMAGE_RECT")) {
                imageRectListener.onImageRectChanged(holder.d(EditorShowState.class));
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

package ly.img.android.pesdk.backend.layer.base

import android.content.res.Resources
import gl.GlState
import kotlin.reflect.KProperty
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.Event2
import ly.img.android.pesdk.utils.ThreadUtils
import sdk.getAppResource

/**
 * A GlLayerBase is a layer that requires a gl-Context.
 */
abstract class GlLayerBase(stateHandler: StateHandler) : LayerBase(stateHandler) {
    @Volatile
    private var updatePending = false
    @Volatile
    private var firstRun = true
    /**
     * Obtained during construction, which forces the lazy showState to resolve at this point.
     */
    protected var glState: GlState = showState.obtainGlState()
    protected val previewMissing by lazy { showState.findPreview() == null }
    /**
     * Runs after a posted update. It lets the next update() through again and replays one queued
     * update if any calls arrived in the meantime.
     */
    private val updateTask = object : ThreadUtils.Task2() {
        override fun run() {
            firstRun = true
            if (updatePending) {
                updatePending = false
                update()
            }
        }
    }

    /**
     * Copies the gl state of the given [EditorShowState] into [glState].
     */
    open fun bindShowState(showState: EditorShowState) {
        val newGlState = showState.obtainGlState()
        glState.set(newGlState)
        // newGlState is recycled once its values are copied, so it must not be used after this
        // line.
        newGlState.recycle()
    }

    /**
     * Requests a render of this layer. A call while the previous request is still running is queued and executed afterwards.
     */
    open fun update() {
        // Only one request is in flight at a time. For example, three calls before updateTask runs
        // give one render now and one afterwards.
        if (firstRun) {
            firstRun = false
            if (isOverlayVisible) {
                commitHistory()
            }
            showState.requestRender()
            ThreadUtils.postTask(updateTask)
        } else {
            updatePending = true
        }
    }

    override fun onEvent(event: Event2) {}

    override fun consumeEvent(event: Event2): Boolean = false

    val resources: Resources
        get() = getAppResource()

    abstract fun setup(): Boolean

    /**
     * Holds a value that is created by [initializer] each time the gl context of the layer is (re)created.
     */
    inner class SetupInit<T>(private var initializer: () -> T) {
        private var value: Any? = Uninitialized

        init {
            // Adds itself to setupInits, which must already exist. Instances therefore belong in
            // subclass properties.
            setupInits.add(this)
        }

        @Suppress("unchecked")
        fun resolve(): T {
            // Only valid after initialize(). Before that, value holds the Uninitialized marker
            // rather than a T.
            return value as T
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = resolve()

        fun initialize() {
            // Runs again each time the render target is recreated, which replaces the previous
            // value.
            value = initializer()
        }

        override fun toString(): String {
            return resolve().toString()
        }
    }


    protected val setupInits = mutableListOf<SetupInit<*>>()

    object Uninitialized

    override fun isSelectable(): Boolean = true
}

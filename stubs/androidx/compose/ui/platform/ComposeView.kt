// Stand-in for androidx.compose.ui.platform's ComposeView: while attached to a window it composes its content in a Compose scene of the desktop artifacts (Skia's native runtime lays out the text), measures and lays it out with the view, runs its frames on the main thread at a frame's interval and hands it the view's touches; nothing is drawn onto the Android canvas.
package androidx.compose.ui.platform

import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.scene.CanvasLayersComposeScene
import androidx.compose.ui.scene.ComposeScene
import androidx.compose.ui.scene.PointerEventResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

@OptIn(InternalComposeUiApi::class)
class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The latest content given to setContent, or null before that and after disposal. */
    var content: (@Composable () -> Unit)? = null
        private set

    private var uninstallStrategy: (() -> Unit)? = null
    private var recomposer: FrameRecomposer? = null
    private var scene: ComposeScene? = null
    private var owners: SceneOwners? = null
    private var framePosted = false

    /** Replaces any earlier content, as a new composition would. */
    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        if (isAttachedToWindow) compose(content)
    }

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {
        uninstallStrategy?.invoke()
        uninstallStrategy = strategy.installFor(this) {
            content = null
            dispose()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        content?.let(::compose)
    }

    override fun onDetachedFromWindow() {
        dispose()
        super.onDetachedFromWindow()
    }

    /**
     * The content the scene's composition shows. As on Android, new content is recomposed into the
     * composition the view holds: setting the scene's content again would compose it at once, and
     * content may be set from one of the scene's own coroutines while the scene runs them.
     */
    private val shown = mutableStateOf<(@Composable () -> Unit)?>(null)

    private fun compose(content: @Composable () -> Unit) {
        shown.value = content
        if (scene == null) {
            newScene().setContent {
                CompositionLocalProvider(
                    LocalContext provides context,
                    LocalConfiguration provides resources.configuration,
                    // As the view tree's owner on Android: the nearest fragment whose view holds this
                    // one, else the host along the view's context chain.
                    LocalViewModelStoreOwner provides (fragmentOwner() ?: modelOwner(context) ?: owners!!),
                    content = { shown.value?.invoke() }
                )
            }
        }
        requestLayout()
        scheduleFrame()
    }

    private fun fragmentOwner(): ViewModelStoreOwner? {
        val fragments = (modelOwner(context) as? FragmentActivity)?.supportFragmentManager?.let(::allFragments).orEmpty()
        return generateSequence(this as View) { it.parent as? View }.firstNotNullOfOrNull { view -> fragments.find { it.view === view } }
    }

    private fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    private fun modelOwner(context: Context?): ViewModelStoreOwner? = when (context) {
        is ViewModelStoreOwner -> context
        is ContextWrapper -> modelOwner(context.baseContext)
        else -> null
    }

    private fun newScene(): ComposeScene {
        val main = Handler(Looper.getMainLooper())
        // Effects and recompositions run on the main thread, as on Android.
        val dispatcher = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                main.post(block)
            }
        }
        val frames = FrameRecomposer(dispatcher, ::scheduleFrame)
        val metrics = resources.displayMetrics
        val sceneOwners = SceneOwners()
        return CanvasLayersComposeScene(
            frameRecomposer = frames,
            density = Density(metrics.density, resources.configuration.fontScale),
            size = IntSize(width, height),
            platformContext = object : PlatformContext.Empty() {
                override val architectureComponentsOwner: PlatformArchitectureComponentsOwner = sceneOwners
            },
            invalidateLayout = ::scheduleFrame,
            invalidateDraw = {}
        ).also {
            recomposer = frames
            scene = it
            owners = sceneOwners
        }
    }

    private fun dispose() {
        scene?.close()
        recomposer?.close()
        owners?.destroy()
        scene = null
        recomposer = null
        owners = null
    }

    /**
     * Recomposes and lays out on the next frame, a frame's interval later on the main thread. Not on
     * the Choreographer: there each frame asked for moves the test clock on by a frame, so content
     * that animates for as long as it shows (a loading indicator) never lets the main looper idle.
     */
    private fun scheduleFrame() {
        if (framePosted) return
        framePosted = true
        frames.postDelayed({
            framePosted = false
            recomposer?.performFrame(SystemClock.uptimeMillis() * 1_000_000)
            val scene = scene ?: return@postDelayed
            // Content waiting for a new layout may have a new size, which the view's measure reads.
            if (scene.hasPendingMeasureOrLayout) requestLayout()
            scene.measureAndLayout()
        }, FRAME_MILLIS)
    }

    private val frames = Handler(Looper.getMainLooper())

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val scene = scene ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = scene.measureContent(constraints(widthMeasureSpec, heightMeasureSpec))
        setMeasuredDimension(
            resolveSize(size.width, widthMeasureSpec),
            resolveSize(size.height, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        scene?.let {
            it.size = IntSize(right - left, bottom - top)
            it.measureAndLayout()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val scene = scene ?: return super.onTouchEvent(event)
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP -> PointerEventType.Release
            MotionEvent.ACTION_CANCEL -> {
                scene.cancelPointerInput()
                return true
            }
            else -> return true
        }
        val result = scene.sendPointerEvent(
            eventType = type,
            position = Offset(event.x, event.y),
            timeMillis = event.eventTime,
            type = PointerType.Touch
        )
        // Like Compose's Android view, the touch is taken only when a Compose element got it (the
        // result's flag for that is internal: it is compared with the results that carry it).
        return dispatchedResults.contains(result)
    }

    private val dispatchedResults = listOf(false, true).flatMap { moved ->
        listOf(false, true).map { changed -> PointerEventResult(moved, changed, dispatchedToAPointerInputModifier = true) }
    }

    private fun constraints(widthSpec: Int, heightSpec: Int): Constraints {
        fun max(spec: Int) =
            if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) Constraints.Infinity else MeasureSpec.getSize(spec)
        fun min(spec: Int) = if (MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(spec) else 0
        return Constraints(min(widthSpec), max(widthSpec), min(heightSpec), max(heightSpec))
    }
}

/**
 * The lifecycle, view-model store, saved state and back dispatcher that the composition sees: the
 * lifecycle is resumed while the scene lives and destroyed with it, and the saved state starts
 * empty.
 */
@OptIn(InternalComposeUiApi::class)
private class SceneOwners :
    PlatformArchitectureComponentsOwner,
    LifecycleOwner,
    ViewModelStoreOwner,
    SavedStateRegistryOwner,
    NavigationEventDispatcherOwner {
    private val registry = LifecycleRegistry(this)
    private val savedState = SavedStateRegistryController.create(this)
    private val store = ViewModelStore()
    override val navigationEventDispatcher = NavigationEventDispatcher()

    init {
        savedState.performRestore(null)
        registry.setCurrentState(Lifecycle.State.RESUMED)
    }

    override val lifecycle: Lifecycle get() = registry
    override val savedStateRegistry: SavedStateRegistry get() = savedState.savedStateRegistry
    override fun getViewModelStore(): ViewModelStore = store
    override val lifecycleOwner: LifecycleOwner get() = this
    override val viewModelStoreOwner: ViewModelStoreOwner get() = this
    override val savedStateRegistryOwner: SavedStateRegistryOwner get() = this
    override val navigationEventDispatcherOwner: NavigationEventDispatcherOwner get() = this

    fun destroy() {
        registry.setCurrentState(Lifecycle.State.DESTROYED)
        store.clear()
    }
}

/** The interval between frames, as at 60 frames a second. */
private const val FRAME_MILLIS = 16L

package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.util.Log
import app.AppContext
import ly.img.android.opengl.canvas.CanvasOperation
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerAware
import render.Cache
import render.MutableRequest
import render.OperationRequest
import render.RenderRequest
import render.RenderResult
import render.SourceAnswer
import app.ui.canvas.RenderMatrix
import kotlin.reflect.KProperty

/**
 * A single operation of a ROX render chain.
 * Each operation renders its result from the answer of its previous operation,
 * separately for the preview chain and the export chain.
 *
 * @see RoxOperator
 */
abstract class RoxOperation protected constructor() : CanvasOperation(),
    StateHandlerAware {
    override lateinit var stateHandler: StateHandler

    /**
     * Display density of the app resources.
     */
    protected val uiDensity = AppContext.getResources().displayMetrics.density

    private var prevOperation: RoxOperation? = null
    private var prevExportOperation: RoxOperation? = null

    private var nextOperation_: RoxOperation? = null
    private var nextExportOperation_: RoxOperation? = null

    private var canCacheEnabled = true

    protected var isDirty = true

    protected var needSetup = true
        private set

    protected var cache: Cache = Cache.obtain()
    protected var cachedRequest: MutableRequest = MutableRequest.obtain()
    private val sourceTextureId = -1

    private val setupBlocks: MutableList<SetupInit<*>> = mutableListOf()

    open fun flagAsDirty() {
        isDirty = true
        callback?.onDirty(this)
    }

    private var callback: OperationCallback? = null

    /**
     * Define if caching is enabled or not.
     * Caching is only possible if the previous operation, when one exists, can cache too.
     */
    protected var canCache: Boolean
        get() = canCacheEnabled && (prevOperation?.canCache ?: true)
        set(canCache) {
            canCacheEnabled = canCache
        }

    /**
     * Define the estimated memory consumption factor of this operation.
     *
     * @return factor which should identify the estimated memory consumption
     */
    protected abstract val estimatedMemoryConsumptionFactor: Float

    /**
     * The highest estimated memory consumption factor of this operation and all previous operations.
     */
    protected val necessaryMemory: Float
        get() {
            // Includes this operation and follows only preview links. For example, factors 1.0,
            // 2.5 and 1.5 along the chain give 2.5. Negative factors yield 0.
            var operation: RoxOperation? = this
            var size = 0f
            do {
                size = Math.max(size, operation!!.estimatedMemoryConsumptionFactor)
                operation = operation.prevOperation
            } while (operation != null)
            return size
        }

    protected fun hasPrevOperation(isExport: Boolean) =
        !isExport && prevOperation != null || isExport && prevExportOperation != null

    fun setNextExportOperation(nextExportOperation: RoxOperation?) {
        // Only the new successor gets its back link. Passing null clears just the forward link.
        nextExportOperation?.prevExportOperation = this
        this.nextExportOperation_ = nextExportOperation
    }

    fun setNextOperation(nextOperation: RoxOperation?) {
        nextOperation?.prevOperation = this
        this.nextOperation_ = nextOperation
    }

    /**
     * Do not call setup(). It should be called by this class
     */
    protected abstract fun setup()

    /**
     * Does the ROX need to update it's output data.
     * This may happen when data from which the output data for this `requested`
     * is generated has changed.
     * A change of the somehow `request` will trigger a update.
     *
     * @param requested the parameters which should be requested
     * @return false if the last output can be reused
     */
    protected open fun isDirtyFor(requested: RenderRequest): Boolean {
        // Export requests and a dirty predecessor always force a new render. Only a preview
        // request equal to cachedRequest, with a non-empty cache and caching allowed, reuses the
        // cache.
        return isDirty ||
                !canCache ||
                !requested.isPreview() ||
                cache.isEmpty() ||
                cachedRequest != requested ||
                prevOperation?.isDirtyFor(requested) == true
    }

    /**
     * This should clean up the ROX Operation.
     * It is called when the operator releases its operations.
     */
    open fun onOperatorReleased() {
    }

    override fun onRelease() {
        // After a release, the next render re-runs setup and ignores the cache.
        needSetup = true
        isDirty = true
    }

    var isHeadlessRendered = false

    /**
     * This is the core logic of the operation!
     * It should render the output data to result which has the
     * properties and size defined by requested.
     *
     * @param result    the resulting out data
     * @param requested define the output parameters
     */
    protected abstract fun doOperation(requested: RenderRequest, result: RenderResult)

    protected open fun render(requested: RenderRequest): RenderResult {
        // The flag is cleared before the initializers run, so setup happens once per release
        // cycle. If an initializer or setup() throws, setup is not retried until onRelease() sets
        // the flag again.
        if (needSetup) {
            needSetup = false
            // SetupInit values are created before setup(), so setup() can already read the
            // delegated properties.
            setupBlocks.forEach {
                it.runInitializer()
            }
            setup()
        }

        // The returned result is obtained here, and the caller owns it and must release it, as
        // render(isPreview) does.
        val result = Cache.obtain()

        if (isDirtyFor(requested)) {
            // The flag is cleared before doOperation, so a flagAsDirty() raised while rendering
            // survives and forces the next render.
            isDirty = false

            doOperation(requested, result)

            // Only preview results are stored, matching isDirtyFor, which never reuses the cache
            // for export.
            if (canCache && requested.isPreview()) {
                cache.assign(result)
                cachedRequest.set(requested)
            }
        } else {
            result.assign(cache)
        }

        return result
    }

    /**
     * This will request a respond from the source Operation by the given
     * [OperationRequest]. Use this if a fixed start parameters not matching needed.
     * If you want to start the request from a given paramters e.g. creating a copy and change stuff,
     * you should use [requestSourceAsTexture]
     *
     *
     * You should use this method to get data from the previous operation if need it.
     *
     * @param requestI the settings the requesting data
     * @return return the [SourceAnswer] of the source Operation
     */
    protected open fun requestSourceAnswer(requestI: OperationRequest): SourceAnswer {
        val requested = requestI.request()
        val prevOperation = if (requested.isPreview()) prevOperation else prevExportOperation
        if (prevOperation != null) {
            val result = prevOperation.render(requested)
            return result.answer()
        } else {
            Log.e(
                "Error",
                "Missing previous operation for \"" +
                        javaClass.simpleName +
                        "\", please specify a start operation e.g. a loader or a content generator"
            )

            // For an export request without an export predecessor, this falls back to the preview
            // chain's previous operation. If that is missing too, the !! throws after the error is
            // logged.
            val result = this.prevOperation!!.render(requested)
            return result.answer()
        }
    }

    /**
     * This will ask the source operation for a bitmap.
     * The [SourceAnswer] is released after the bitmap is taken from it.
     *
     * @param requestI the preferences which requesting data should have
     *
     * @return the requested bitmap
     */
    open fun requestSourceAsBitmap(requestI: OperationRequest): Bitmap {
        val answer = requestSourceAnswer(requestI)
        val bitmap = answer.bitmap()
        answer.release()

        return bitmap
    }

    /**
     * This will ask the source Operation for a prepared [RenderMatrix].
     * The [SourceAnswer] is released after the texture is taken from it.
     *
     * @param requestI the preferences which requesting data should have
     *
     * @return the requested Texture
     */
    open fun requestSourceAsTexture(requestI: OperationRequest): RenderMatrix {
        val answer = requestSourceAnswer(requestI)
        val texture = answer.texture()
        answer.release()

        return texture
    }

    /**
     * This will ask the source Operation for a prepared [RenderMatrix] if it is already done.
     * The [SourceAnswer] is released after the texture is taken from it.
     *
     * @param requestI the preferences which requesting data should have
     *
     * @return the requested Texture or null if it is not done yet
     */
    open fun requestSourceAsTextureIfDone(requestI: OperationRequest): RenderMatrix? {
        val answer = requestSourceAnswer(requestI)
        // The texture is read only for a finished answer; the answer is released either way.
        val texture = if (answer.isDone()) answer.texture() else null
        answer.release()

        return texture
    }

    /**
     * This will ask the source Operation for a prepared [RenderMatrix].
     * If the answer is a None you get a null.
     * The [SourceAnswer] is released after the texture is taken from it.
     *
     * @param requestI the preferences which requesting data should have
     *
     * @return the requested Texture or null if the answer is a None
     */
    open fun requestSourceAsTextureOrNull(requestI: OperationRequest): RenderMatrix? {
        val answer = requestSourceAnswer(requestI)
        val texture = if (answer.type() != SourceAnswer.Type.None) answer.texture() else null
        answer.release()

        return texture
    }

    fun setCallback(callback: OperationCallback) {
        this.callback = callback
    }

    /**
     * This will ask the source Operation for a [RenderMatrix]
     * wich is using the same properties as [dependOn].
     *
     * @param dependOn the base property
     *
     * @return the requested Texture
     *
     * @see requestSourceAsTexture
     */
    fun sourceTextureAsRequested(dependOn: RenderRequest): RenderMatrix {
        // The copy keeps dependOn unchanged. It is released once the texture has been taken.
        val request = MutableRequest.copyOf(dependOn)
        val texture = requestSourceAsTexture(request)
        request.release()
        return texture
    }

    /**
     * This will ask the source Operation for a [RenderMatrix]
     * from the given [RenderRequest].
     *
     * @param block will post the current set [OperationRequest] to th variable before requesting
     *
     * @return the requested Texture
     *
     * @see requestSourceAsTexture
     */
    fun requestSourceAsTexture(dependOn: RenderRequest, block: OperationRequest.() -> Unit): RenderMatrix {
        val request = MutableRequest.copyOf(dependOn)
        block(request)
        val texture = requestSourceAsTexture(request)
        request.release()
        return texture
    }

    /**
     * This will ask the source Operation for a [RenderMatrix]
     * wich is using the same properties as [dependOn].
     *
     * @param dependOn the base property
     *
     * @return the requested Texture or null if nothing can be requested
     *
     * @see requestSourceAsTexture
     */
    protected fun sourceTextureAsRequestedOrNull(dependOn: RenderRequest): RenderMatrix? {
        var texture: RenderMatrix? = null

        // The chain is chosen by the request type. Without a predecessor in that chain, this
        // returns null without logging and without rendering.
        if (hasPrevOperation(!dependOn.isPreview())) {
            val request = MutableRequest.copyOf(dependOn)
            texture = requestSourceAsTextureOrNull(request)
            request.release()
        }

        return texture
    }

    override fun toString(): String {
        return "RoxOperation{" +
                "id=" + javaClass.name +
                '}'.toString()
    }

    fun getNextExportOperation(): RoxOperation? = nextExportOperation_

    fun getNextOperation(): RoxOperation? = nextOperation_

    fun last(): RoxOperation {
        var lastOperation: RoxOperation = this
        var expecting = lastOperation.getNextOperation()

        while (expecting != null) {
            lastOperation = expecting
            expecting = lastOperation.getNextOperation()
        }

        return lastOperation
    }

    fun lastAtExport(): RoxOperation {
        var lastOperation: RoxOperation = this
        var expecting = lastOperation.getNextExportOperation()

        while (expecting != null) {
            lastOperation = expecting
            expecting = lastOperation.getNextExportOperation()
        }

        return lastOperation
    }

    /**
     * Rendering always starts at the tail of the selected chain. The tail pulls its input back
     * through requestSourceAnswer, and its result is released immediately.
     */
    fun render(isPreview: Boolean) {
        if ((if (isPreview) nextOperation_ else nextExportOperation_) != null) {
            if (isPreview) {
                last().render(true)
            } else {
                lastAtExport().render(false)
            }
        } else {
            val request: MutableRequest = MutableRequest.obtain()
            request.setPreview(isPreview)
            render(request).release()
            request.release()
        }
    }

    /**
     * Holds a value that is created by the initializer when the operation gets set up.
     */
    protected inner class SetupInit<T>(private val initializer: () -> T) {
        /**
         * NoValue marks "not initialized yet" so that a null result from the initializer is still
         * a real value. Before the first setup, currentValue() hands back NoValue through an
         * unchecked cast.
         */
        private var value: Any? = NoValue

        init {
            // Registration in init means every SetupInit created by this operation is re-run on
            // each setup.
            setupBlocks.add(this)
        }

        fun currentValue(): T {
            @Suppress("UNCHECKED_CAST")
            return value as T
        }

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return currentValue()
        }

        fun runInitializer() {
            // Each setup after a release replaces the previous value.
            value = initializer()
        }

        override fun toString(): String {
            return currentValue().toString()
        }
    }

    object NoValue

    interface OperationCallback {
        fun onDirty(operation: RoxOperation)
    }
}

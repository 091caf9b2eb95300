/*
 * Builds and runs two linked chains of RoxOperation instances, one for preview and one for export,
 * from lists of operation classes. getOrCreate creates each class once and keeps it in
 * operationsByClass, so one instance can sit in both chains and is reused by later setChain calls.
 * setOperations and setExportOperations clear the matching head and append each operation in
 * order; render then starts from that head. Dirty notices from operations go to the
 * OperatorCallback, and onRelease frees each operation's GL context and unregisters it from the
 * state handler.
 */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.canvas.CanvasOperation
import ly.img.android.opengl.egl.GlThread
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * A ROX operator will handle the preview and the export render chain.
 *
 * @see RoxOperation
 */
class RoxOperator(
    private val stateHandler: StateHandler,
    private val headlessRendered: Boolean
) : CanvasOperation(), RoxOperation.OperationCallback {
    private var firstOperation: RoxOperation? = null
    private var firstExportOperation: RoxOperation? = null

    private var callback: OperatorCallback? = null

    private fun addToChain(
        operation: RoxOperation,
        isExport: Boolean
    ) {
        // Appends at the tail found by walking the next links. The first operation added becomes
        // the head; afterwards the head is kept. Example: with A then B added, A is the head, and
        // adding C links B to C while A stays the head.
        var operation = operation
        if (isExport) {
            if (firstExportOperation != null) {
                val last = firstExportOperation!!.lastAtExport()
                last.setNextExportOperation(operation)
                operation = firstExportOperation!!
            }
            firstExportOperation = operation
        } else {
            if (firstOperation != null) {
                val last: RoxOperation = firstOperation!!.last()
                last.setNextOperation(operation)
                operation = firstOperation!!
            }
            firstOperation = operation
        }
    }

    private val operationsByClass: MutableMap<Class<out RoxOperation>, RoxOperation> =
        mutableMapOf()

    /**
     * newInstance needs a public no-argument constructor. A new instance gets the state handler,
     * this operator as callback, the headless flag and a listener registration before it is
     * cached.
     */
    private fun getOrCreate(clazz: Class<out RoxOperation>): RoxOperation {
        var ope = operationsByClass[clazz]
        if (ope == null) {
            ope = clazz.newInstance()
            ope.bindStateHandler(stateHandler)
            ope.setCallback(this)
            ope.isHeadlessRendered = headlessRendered
            // Register the operation as listener at the state handler
            stateHandler.registerListener(ope)
            operationsByClass[clazz] = ope
        }
        return ope
    }

    /**
     * Every operation's dirty flag is forwarded to the single listener; it does nothing if none is
     * set.
     */
    override fun onDirty(operation: RoxOperation) {
        callback?.run()
    }


    fun setListener(callback: OperatorCallback?) {
        this.callback = callback
    }

    fun setExportOperations(vararg operations: Class<out RoxOperation>) {
        setChain(operations, true)
    }

    fun setOperations(vararg operations: Class<out RoxOperation>) {
        setChain(operations, false)
    }

    private fun setChain(
        operations: Array<out Class<out RoxOperation>>,
        isExport: Boolean
    ) {
        if (isExport) {
            firstExportOperation = null
        } else {
            firstOperation = null
        }

        for (c in operations) {
            val operation = getOrCreate(c)
            addToChain(operation, isExport)
        }
    }

    /**
     * Registers the cached operations as listeners again, since onRelease unregistered them.
     */
    override fun onRebound() {
        super.onRebound()
        for (entry in operationsByClass.entries) {
            stateHandler.registerListener(entry.value)
        }
    }

    override fun onRelease() {

        // GL contexts are released on the GL thread: directly when already on it, otherwise queued
        // there.
        if (Thread.currentThread() is GlThread) {
            for (value in operationsByClass.values) {
                value.releaseGlContext()
            }
        } else {
            ThreadUtils.getGlThread()?.queueEvent {
                for (value in operationsByClass.values) {
                    value.releaseGlContext()
                }
            }

        }

        for (value in operationsByClass.values) {
            value.onOperatorReleased()
            stateHandler.unregisterListener(value)
        }
    }

    fun render(isPreview: Boolean) {
        val operation: RoxOperation? = if (isPreview) firstOperation else firstExportOperation

        // Fails when the chain for this mode was never set or was set with no classes.
        if (operation == null) {
            throw RuntimeException("Operator can't render, because it has no Operations")
        }
        operation.render(isPreview)
    }

    interface OperatorCallback {
        fun run()
    }
}

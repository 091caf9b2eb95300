package buffers

/**
 * A buffer that holds memory which must be freed explicitly.
 */
interface DisposableBuffer {
    fun dispose()
}

/*
 * Disposes a Buffer only when it is a DisposableBuffer; any other buffer is left untouched.
 */
package buffers

import java.nio.Buffer

fun Buffer.dispose() {
    if (this is DisposableBuffer) {
        this.dispose()
    }
}

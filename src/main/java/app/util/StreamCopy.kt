package app.util

import java.io.InputStream
import java.io.OutputStream

/**
 * Copies everything from input to output, then closes both.
 */
fun copyStream(output: OutputStream, input: InputStream) {
    input.use { source -> output.use { target -> source.copyTo(target) } }
}

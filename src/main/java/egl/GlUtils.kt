/*
 * Top-level helpers that delegate to GLU, Integer and Matrix for error text, hex formatting and
 * matrix copying.
 */
package egl

import android.opengl.GLU
import android.opengl.Matrix

fun glErrorString(code: Int): String {
    return GLU.gluErrorString(code)
}

fun toHexString(value: Int): String {
    return Integer.toHexString(value)
}

fun cloneMatrix(matrix: FloatArray): FloatArray {
    return matrix.clone()
}

fun setIdentity(matrix: FloatArray) {
    // Writes 16 entries from offset 0, so the array needs at least 16 elements.
    Matrix.setIdentityM(matrix, 0)
}

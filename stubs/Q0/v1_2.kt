// Stand-in for Compose runtime's state factories under their obfuscated name (i = mutableStateOf), handing on to the real runtime.
package Q0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object v1_2 {
    @JvmStatic
    fun <T> i(value: T): MutableState<T> = mutableStateOf(value)
}

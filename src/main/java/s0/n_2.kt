/*
 * Declares a Compose Interaction type with three implementations, two of which wrap a b_2.
 */
package s0

import androidx.compose.foundation.interaction.Interaction

interface n_2 : Interaction {

    class a_2(val a: b_2) : n_2

    class b_2(val a: Long) : n_2

    class c_2(val a: b_2) : n_2
}

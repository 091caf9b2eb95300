/*
 * Converts Maybe2 values to and from JSON with Gson and passes present non-null values to the
 * element adapter. Writing keeps None and Some(null) apart by whether an explicit null is emitted.
 */
package option

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import option.Maybe2.None
import option.Maybe2.Some

class MaybeTypeAdapter<T>(
    private val elementAdapter: TypeAdapter<T>
) : TypeAdapter<Maybe2<T>>() {

    override fun write(out: JsonWriter, value: Maybe2<T>?) {
        // With serializeNulls on, None would also be written as an explicit null and could not be
        // told apart from Some(null), so such writers are refused.
        if (out.serializeNulls) throw IllegalStateException("Serialize nulls should be off. remove gson.serializeNulls()")
        when (value) {
            is None, null -> out.nullValue()
            is Some -> if (value.value == null) {
                // Turning serializeNulls on for this one value forces an explicit null, then turns
                // it off so later nulls are dropped again.
                out.serializeNulls = true
                out.nullValue()
                out.serializeNulls = false
            } else {
                elementAdapter.write(out, value.value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun read(input: JsonReader): Maybe2<T> {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            // An explicit JSON null reads back as Some(null), the case write marks with a forced
            // null.
            return Some(null as T)
        }
        val element = elementAdapter.read(input)
        return Some(element)
    }
}

package com.welleno.android.core.data.remote.delta

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import option.Maybe
import option.Maybe2
import option.MaybeTypeAdapter

/**
 * Reads and writes the delta value wrappers, Maybe2 and Maybe, with MaybeTypeAdapter: a field
 * missing from the JSON keeps its None, an explicit null becomes Some(null).
 */
class DeltaValueTypeFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (rawType != Maybe2::class.java && rawType != Maybe::class.java) return null
        val elementAdapter = gson.getAdapter(TypeToken.get(elementType(type.type))) as TypeAdapter<Any?>
        val adapter = MaybeTypeAdapter(elementAdapter)
        return (if (rawType == Maybe2::class.java) adapter else MaybeAdapter(adapter)) as TypeAdapter<T>
    }

    /**
     * The wrapped type, with `out` variance resolved to its bound; Any for a raw wrapper.
     */
    private fun elementType(type: Type): Type {
        val argument = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: return Any::class.java
        return if (argument is WildcardType) argument.upperBounds.first() else argument
    }

    /**
     * Maybe goes through the Maybe2 adapter, so both wrappers read and write alike.
     */
    private class MaybeAdapter(private val delegate: MaybeTypeAdapter<Any?>) : TypeAdapter<Maybe<Any?>>() {

        override fun write(out: JsonWriter, value: Maybe<Any?>?) =
            delegate.write(out, if (value is Maybe.Some) Maybe2.Some(value.value) else Maybe2.None())

        override fun read(input: JsonReader): Maybe<Any?> = Maybe.Some(delegate.read(input).valueOrNull())
    }
}

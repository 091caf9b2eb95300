package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import kotlinx.serialization.StringFormat
import java.lang.reflect.Type

/**
 * The format the converters read response bodies with and write request bodies with, and where
 * they find the serializer of a type.
 */
internal sealed class SerializerFormat {
    abstract fun <T> decodeFromResponse(loader: DeserializationStrategy<T>, body: ResponseBody): T

    abstract fun <T> encodeToRequest(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody

    abstract fun serializer(type: Type): KSerializer<Any>

    /** A text format: the body is the encoded string. */
    class FromFormat(private val format: StringFormat) : SerializerFormat() {
        override fun <T> decodeFromResponse(loader: DeserializationStrategy<T>, body: ResponseBody): T =
            format.decodeFromString(loader, body.string())

        override fun <T> encodeToRequest(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody =
            format.encodeToString(saver, value).toRequestBody(contentType)

        override fun serializer(type: Type): KSerializer<Any> = format.serializersModule.serializer(type)
    }
}

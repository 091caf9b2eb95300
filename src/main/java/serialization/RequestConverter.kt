/*
 * Retrofit request converter that turns each outgoing value into a request body of the configured
 * content type. Encoding with the given serialization strategy is delegated to SerializerFormat.
 */
package serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

@Suppress("FunctionName")
internal class RequestConverter<T>(
        private val contentType: MediaType,
        private val saver: SerializationStrategy<T>,
        private val serializer: SerializerFormat
) : Converter<T, RequestBody> {

    /**
     * Called once for each value Retrofit sends.
     */
    override fun convert(value: T): RequestBody {
        return serializer.encodeToRequest(contentType, saver, value)
    }
}

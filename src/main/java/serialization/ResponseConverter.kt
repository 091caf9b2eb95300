/*
 * Retrofit response converter that decodes each response body into T. It passes the given
 * deserialization strategy to SerializerFormat.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException

@Suppress("FunctionName")
internal class ResponseConverter<T : Any>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: SerializerFormat
) : Converter<ResponseBody, T> {

    /**
     * Declares IOException so Java callers see that reading the body can fail.
     */
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        return serializer.decodeFromResponse(loader, value)
    }
}

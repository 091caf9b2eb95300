package serialization

import okhttp3.MediaType
import pf.l_2
import retrofit2.Converter

/**
 * Adapts this format into a Retrofit converter factory tagged with contentType.
 */
fun l_2.asConverterFactory(contentType: MediaType): Converter.Factory =
        ConverterFactory(contentType, SerializerFormat.FromFormat(this))

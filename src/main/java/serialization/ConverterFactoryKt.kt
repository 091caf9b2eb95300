/*
 * Exposes any kotlinx StringFormat as a Retrofit converter factory for one content type.
 */
package serialization

import okhttp3.MediaType
import kotlinx.serialization.StringFormat
import retrofit2.Converter

fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory =
        ConverterFactory(contentType, SerializerFormat.FromFormat(this))

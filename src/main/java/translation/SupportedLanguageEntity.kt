/*
 * Maps supported-language resources into entities whose fields Gson reads and writes under the
 * names given in the SerializedName annotations.
 */
package translation

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.translate.SupportedLanguageResource

data class SupportedLanguageEntity(
    @SerializedName("name") val name: String,
    @SerializedName("nativeName") val nativeName: String,
    @SerializedName("dir") val dir: String,
    @SerializedName("language") val language: String,
    @SerializedName("isDirty") val isDirty: Boolean
) {
    companion object {

        /**
         * Maps one entity per resource and keeps their order, so an empty list gives an empty
         * list.
         */
        fun fromResources(resources: List<SupportedLanguageResource>): List<SupportedLanguageEntity> =
            resources.map { fromResource(it) }

        /**
         * Copies the four text fields unchanged; every entity built here starts with isDirty set
         * to false.
         */
        fun fromResource(resource: SupportedLanguageResource): SupportedLanguageEntity =
            SupportedLanguageEntity(
                name = resource.name,
                nativeName = resource.nativeName,
                dir = resource.dir,
                language = resource.language,
                isDirty = false
            )
    }
}

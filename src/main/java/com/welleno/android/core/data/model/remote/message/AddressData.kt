/*
 * Gson-mapped address payload that carries an optional latitude and longitude under
 * content.geometry and serves as AdditionalData, tagged through its type field.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

/**
 * Defaults for version, author and type are applied by Kotlin constructor calls; Gson
 * deserialization may skip them.
 */
data class AddressData(
   val content: AddressContent? = null,
   val version: String? = "0.1",
   val author: String? = "ExampleCo",
   @SerializedName("type")
   val type: String? = ADDRESS,
) : AdditionalData {
   data class AddressContent(
      val geometry: Geometry
   ) {
      data class Geometry(
         val lat: Double? = null,
         val lng: Double? = null
      )
   }

   companion object {
      /**
       * TYPE is the JSON key whose value ADDRESS marks this payload.
       */
      const val TYPE = "type"
      const val ADDRESS = "address"
   }
}

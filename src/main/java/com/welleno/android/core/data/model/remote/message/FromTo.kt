/*
 * Gson-mapped integer range whose required from and to bounds use JSON keys of the same names.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

data class FromTo(
   @SerializedName("from") val from: Int ,
   @SerializedName("to") val to :Int
)

/*
 * Carries a group id, an identifier and a persistFilter flag, which Gson maps to JSON keys of the
 * same names.
 */
package app.group

import com.google.gson.annotations.SerializedName

data class GroupStateMeta(
        @SerializedName("groupId")
        val groupId: String,
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("persistFilter")
        val persistFilter: Boolean
)

/*
 * Gson-mapped object whose one "status" field the two factories fill with the fixed value "accept"
 * or "ignore".
 */
package com.welleno.android.core.data.model.remote.user.connection

import com.google.gson.annotations.SerializedName

data class AcceptDenyResource(@SerializedName("status") var status: String? = null) {
    companion object {
        @JvmStatic
        fun accept(): AcceptDenyResource {
            return AcceptDenyResource("accept")
        }

        @JvmStatic
        fun ignore(): AcceptDenyResource {
            return AcceptDenyResource("ignore")
        }
    }
}

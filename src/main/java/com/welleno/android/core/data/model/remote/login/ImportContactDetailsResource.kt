/*
 * Carries an import code with an optional email and mobile number, and chooses which one
 * identifies the contact.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName
import app.util.isEmail

data class ImportContactDetailsResource(@SerializedName("import_code") val importCode: String,
                                        @SerializedName("email") val email: String? = null,
                                        @SerializedName("phone_mobile") val phoneMobile: String? = null) {
    fun identifier(): String? {
        // The email is returned only when isEmail accepts it; otherwise phoneMobile is used, so
        // with neither present the result is null.
        return if (email.isEmail()) email else phoneMobile
    }
}

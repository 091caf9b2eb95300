/*
 * Turns a code-validation response into the flat model the import-code screen routes on, keeping
 * the code the caller sent next to the server's flags. Login methods stay nullable, so callers
 * must cover the null case.
 */
package app.login.importcode

import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.remote.login.ValidateImportResourceCode

/**
 * UI model for the [ValidateImportResourceCode] type.
 */
data class ValidateCodeUiModel(
    val requiresContactDetails: Boolean,
    val importCode: String,
    val isOtpSentToPhone: Boolean,
    val isOtpSentToEmail: Boolean,
    val userLoginMethods: LoginMethods.LoginMethodsData?,
) {
    companion object {
        /**
         * Missing OTP flags become false: a response with otpSentToEmail null yields
         * isOtpSentToEmail false.
         */
        fun fromResource(code: String, validateImportResourceCode: ValidateImportResourceCode): ValidateCodeUiModel {
            return ValidateCodeUiModel(
                requiresContactDetails = validateImportResourceCode.requiresContactDetails,
                importCode = code,
                isOtpSentToPhone = validateImportResourceCode.otpSentToPhoneMobile ?: false,
                isOtpSentToEmail = validateImportResourceCode.otpSentToEmail ?: false,
                userLoginMethods = validateImportResourceCode.userLoginMethods
            )
        }
    }
}

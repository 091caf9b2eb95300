/*
 * Gson-mapped response holding whether contact details are required, whether a one-time code went
 * to email or mobile phone, and optional login methods data.
 */
package com.welleno.android.core.data.model.remote.login

import com.google.gson.annotations.SerializedName

data class ValidateImportResourceCode(
   @SerializedName("requires_contact_details")
   val requiresContactDetails: Boolean,
   @SerializedName("otp_sent_to_email")
   val otpSentToEmail: Boolean? = null,
   @SerializedName("otp_sent_to_phone_mobile")
   val otpSentToPhoneMobile: Boolean? = null,
   @SerializedName("user_login_methods")
   val userLoginMethods: LoginMethods.LoginMethodsData?= null
)

/*
 * Wraps a login-methods response (code, message and a LoginMethodsData payload) and turns its raw
 * lists, maps and status strings into yes/no answers about how a user may sign in. Most checks
 * test whether provider names appear in data.loginMethods, or compare data.accountStatus and
 * data.nextStatus with the status of FragmentHubBinding objects. The code-based checks compare
 * code with the companion constants. Redirect URLs are looked up by ProviderRedirectKeys, and the
 * Office and SAML ones get a client_id parameter appended. LoginMethodsData writes itself to a
 * Parcel field by field, and CREATOR reads the fields back in the same order.
 */
package com.welleno.android.core.data.model.remote.login

import account.FragmentHubBinding

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoginMethods(
    val code: String,
    val message: String,
    val data: LoginMethodsData
) : Serializable {

    /**
     * Both flags treat a missing (null) value in the payload as false.
     */
    val isSetupOrg: Boolean
        get() = data.setupOrg ?: false

    val isGeneric: Boolean
        get() = data.isGeneric ?: false

    /**
     * Gives null when the map is absent or has no entry for the key; the Google URL is returned as
     * stored, unlike the Office and SAML ones.
     */
    val googleRedirect: String?
        get() = data.providerRedirects?.get(ProviderRedirectKeys.Google.key)

    val officeRedirect: String?
        get() = data.providerRedirects?.get(ProviderRedirectKeys.Office.key)?.appendClientId()

    val samlRedirect: String?
        get() = data.providerRedirects?.get(ProviderRedirectKeys.Saml.key)?.appendClientId()

    /**
     * Each *Only check pairs one method with isSingleOption; isOtpOnly uses hasOtp, which can be
     * true with no OTP entry, so a Verify status with loginMethods ["PASSWORD"] makes both
     * isOtpOnly and isPasswordOnly true.
     */
    val isOtpOnly: Boolean
        get() = hasOtp() && isSingleOption

    val isPasswordOnly: Boolean
        get() = hasPassword() && isSingleOption

    val isGoogleProviderOnly: Boolean
        get() = hasGoogle() && isSingleOption

    val isOfficeProviderOnly: Boolean
        get() = hasOffice() && isSingleOption

    fun hasPassword(): Boolean =
        data.loginMethods.contains(Providers.Password.providerName)

    /**
     * && binds tighter than ||, so this is true when the status matches Verify or Imported and the
     * account is not provider-only, or when OTP is listed and the status matches AdminChangeEvent;
     * e.g. Imported with ["GOOGLE"] gives false, and Imported with ["GOOGLE", "PASSWORD"] gives
     * true.
     */
    fun hasOtp(): Boolean =
        (isVerify || isImported) && !isProviderOnly || data.loginMethods.contains(Providers.OTP.providerName) && isConfirmed

    /**
     * Unlike hasOtp, this only checks that OTP is listed, whatever the account status.
     */
    val isOtp: Boolean
        get() = data.loginMethods.contains(Providers.OTP.providerName)

    fun hasOffice(): Boolean =
        data.loginMethods.contains(Providers.Office365.providerName)

    fun hasGoogle(): Boolean =
        data.loginMethods.contains(Providers.Google.providerName)

    fun hasSaml(): Boolean =
        data.loginMethods.contains(Providers.Saml.providerName)

    fun hasProvider(): Boolean =
        hasOffice() || hasGoogle() || hasSaml()

    /**
     * An empty loginMethods list gives false here, which makes every *Only check false too.
     */
    val isSingleOption: Boolean
        get() = data.loginMethods.size == 1

    /**
     * True when at least one of Office365, Google or SAML is listed and neither PASSWORD nor OTP
     * is.
     */
    val isProviderOnly: Boolean
        get() = hasProvider() && !hasPassword() && doesntContainOtp

    val isConfirmed: Boolean
        get() = FragmentHubBinding.AdminChangeEvent.INSTANCE.status == data.accountStatus

    private val isVerify: Boolean
        get() = FragmentHubBinding.Verify.INSTANCE.status == data.accountStatus

    val isWaitingList: Boolean
        get() = data.nextStatus == FragmentHubBinding.WaitingList.INSTANCE.status

    private val isImported: Boolean
        get() = FragmentHubBinding.Imported.INSTANCE.status == data.accountStatus

    private val doesntContainOtp: Boolean
        get() = !data.loginMethods.contains(Providers.OTP.providerName)

    val isVerifyOrNextStatusVerify: Boolean
        get() = FragmentHubBinding.Verify.INSTANCE.status == data.nextStatus || isVerify

    /**
     * These read only the response code, so they stay false for objects built by
     * fromLoginMethodsData.
     */
    val isAccountDisabled: Boolean
        get() = ACCOUNT_DISABLED == this.code

    val isOragnisationDisabled: Boolean
        get() = ORG_DISABLED == this.code

    val isGenericEmailDisabled: Boolean
        get() = GENERIC_EMAIL_REGISTRATION == this.code

    val isNoAvailableLoginMethods: Boolean
        get() = NO_AVAILABLE_LOGIN_METHODS == this.code

    /**
     * Keys into data.providerRedirects; they differ from the Providers names used in loginMethods.
     */
    enum class ProviderRedirectKeys(val key: String) {
        Google("google"),
        Office("o365"),
        Saml("saml")
    }

    /**
     * Matched exactly, case included, against entries of data.loginMethods.
     */
    enum class Providers(val providerName: String) {
        Password("PASSWORD"),
        OTP("OTP"),
        Google("GOOGLE"),
        Office365("OFFICE365"),
        Saml("SAML");
    }

    companion object {
        const val ORG_DISABLED = "ORGANISATION_DISABLED_REGISTRATION"
        const val ACCOUNT_DISABLED = "ACCOUNT_DISABLED"
        const val NO_AVAILABLE_LOGIN_METHODS = "NO_AVAILABLE_LOGIN_METHODS"
        const val EMAIL_EXISTS = "EMAIL_EXISTS"
        const val MISSING_CONTACT_DETAILS = "MISSING_CONTACT_DETAILS"
        const val CONTACT_DETAILS_SET = "CONTACT_DETAILS_SET"
        const val SETTING_CONTACT_DETAILS_DISALLOWED = "SETTING_CONTACT_DETAILS_DISALLOWED"
        const val USER_DISABLED = "USER_DISABLED"
        const val GENERIC_EMAIL_REGISTRATION = "GENERIC_EMAIL_REGISTRATION"

        /**
         * Joins with & when the URL already has a "?" and with ? otherwise; e.g. "a/b?x=1" becomes
         * "a/b?x=1&client_id=" followed by the fixed value.
         */
        fun String?.appendClientId(): String = this + (if (this?.contains("?") == true) "&" else "?") + "client_id=YOUR_CLIENT_ID"

        /**
         * Code and message are set to the literal text "null".
         */
        fun fromLoginMethodsData(loginMethodsData: LoginMethodsData) = LoginMethods("null", "null", loginMethodsData)
    }

    data class LoginMethodsData(
        @SerializedName("account_status") val accountStatus: String?,
        @SerializedName("next_status") val nextStatus: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("phone_mobile") val phoneMobile: String?,
        @SerializedName("login_methods") val loginMethods: List<String>,
        @SerializedName("provider_redirects") val providerRedirects: Map<String, String>?,
        @SerializedName("is_generic") val isGeneric: Boolean?,
        @SerializedName("create_org") val setupOrg: Boolean?
    ) : Serializable, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each nullable map or Boolean is preceded by an int flag, 0 for null and 1 for present,
         * and a present Boolean is then written as 1 or 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(accountStatus)
            dest.writeString(nextStatus)
            dest.writeString(email)
            dest.writeString(phoneMobile)
            dest.writeStringList(loginMethods)
            if (providerRedirects == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The entry count tells the reader how many key/value string pairs follow.
                dest.writeInt(providerRedirects.size)
                for ((key, value) in providerRedirects) {
                    dest.writeString(key)
                    dest.writeString(value)
                }
            }
            if (isGeneric == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (isGeneric) 1 else 0)
            }
            if (setupOrg == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (setupOrg) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<LoginMethodsData> {
            /**
             * Arguments are evaluated in order, so each read must line up with its write in
             * writeToParcel; the !! relies on loginMethods always being written.
             */
            override fun createFromParcel(parcel: Parcel): LoginMethodsData {
                return LoginMethodsData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Entries are read back as written; null keys or values pass through unchecked
                        @Suppress("UNCHECKED_CAST")
                        (0 until size).associate {
                            parcel.readString() to parcel.readString()
                        } as Map<String, String>
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LoginMethodsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

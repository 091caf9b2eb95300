/*
 * Holds the mutable in-memory state of a sign-up or sign-in flow. Details the user enters go into
 * profile, while names loaded from the server account go into a separate accountProfile. Screens
 * set fields one by one and read them back through plain getters, and reset clears the entered
 * data so a new attempt starts empty. The initials and profile-completeness checks read
 * accountProfile, which stays empty until updateFromAccount is called.
 */
package com.welleno.android.core.data

import android.net.Uri
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.remote.login.AccessToken
import com.welleno.android.core.data.model.remote.login.LoginMethods
import com.welleno.android.core.data.model.remote.registration.RegisterProfile
import com.welleno.android.core.data.model.remote.registration.RegisterStatus

class RegistrationState {
    private var inviteCode: String? = null

    private var loginMethods: LoginMethods? = null

    private var accessToken: AccessToken? = null

    private var imageUri: Uri? = null

    /**
     * Only setInProgress changes this; reset leaves it as it is.
     */
    private var isInProgress = false
    private var status: RegisterStatus? = null
    private var verificationToken: String? = null

    private var profile = RegisterProfile()

    /**
     * Holds names from the server account. Only updateFromAccount writes it, and reset does not
     * clear it.
     */
    private var accountProfile = RegisterProfile()

    private var termsAccepted = false
    private var email: String? = null
    private var referralCode: String? = null
    private var userId: String? = null

    /** Whether this sign-in goes by phone number, which routes it to the one-time code. */
    var usesPhoneNumber = false

    /** The name of the provider the user signs in with, once one is chosen. */
    var loginProvider: String? = null

    // First letter of the given name; the fallback is used only when the given name is null.
    private fun initialsOf(firstName: String?, secondName: String?, ): String {
        val initial = when {
            firstName != null -> {
                when {
                    firstName.isBlank() -> ""
                    else -> firstName[0].toString()
                }
            }
            secondName.isNullOrBlank() -> ""
            else -> secondName[0].toString()
        }
        return initial
    }

    fun setFullName(firstName: String?, secondName: String?) {
        profile.firstName = firstName
        profile.secondName = secondName
    }

    fun setUserId(uid: String?) {
        userId = uid
    }

    fun setPassword(password: String?) {
        profile.password = password
    }

    fun setTermsAccepted(termsAccepted: Boolean) {
        this.termsAccepted = termsAccepted
    }

    fun setStatus(status: RegisterStatus?) {
        this.status = status
    }

    fun setReferralCode(code: String?) {
        referralCode = code
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    /**
     * Clears everything the user entered, including the phone and provider choices, but keeps
     * accountProfile and the in-progress flag.
     */
    fun reset() {
        profile = RegisterProfile()
        status = null
        email = null
        userId = null
        loginMethods = null
        accessToken = null
        imageUri = null
        verificationToken = null
        inviteCode = null
        referralCode = null
        termsAccepted = false
        usesPhoneNumber = false
        loginProvider = null
    }

    fun getAccessToken() = accessToken

    fun isInProgress() = isInProgress

    fun getImageUri() = imageUri

    fun getFirstName(): String? = profile.firstName

    fun getInviteCode() = inviteCode

    /**
     * Takes the first letter of each entered name and falls back to the account's name for that
     * part. With entered names "ann" and null and an account second name "Lee", this returns "aL";
     * letters are not upper-cased.
     */
    fun getInitials(): String {
        return initialsOf(getFirstName(), accountProfile.firstName) + initialsOf(getSecondName(), accountProfile.secondName)
    }

    fun getLoginMethods() = loginMethods

    fun getVerificationToken() = verificationToken

    fun getProfile() = profile

    fun getStatus() = status

    fun getSecondName(): String? = profile.secondName

    fun getReferralCode() = referralCode

    fun getEmail() = email

    fun hasFirstName(): Boolean = !accountProfile.firstName.isNullOrEmpty()

    fun hasSecondName(): Boolean = !accountProfile.secondName.isNullOrEmpty()

    /**
     * Both names come from currentUser's value, so when it holds none both become null and
     * hasFirstName and hasSecondName turn false.
     */
    fun updateFromAccount(account: AccountResource) {
        accountProfile.firstName = account.currentUser.valueOrNull()?.firstName
        accountProfile.secondName = account.currentUser.valueOrNull()?.secondName
    }

    /**
     * The status string is matched case-insensitively, so "setup_org" counts; a null status gives
     * false.
     */
    fun isOrgSetupRequired() = "SETUP_ORG".equals(status?.status, ignoreCase = true)

    /**
     * A null loginMethods counts as not generic.
     */
    fun needsSetup(): Boolean {
        return loginMethods?.isGeneric == true || isOrgSetupRequired()
    }

    /**
     * Judged only from the account names, not from the names entered into profile.
     */
    fun isProfileIncomplete(): Boolean = !(hasFirstName() && hasSecondName())

    fun setInProgress(inProgress: Boolean) {
        this.isInProgress = inProgress
    }

    fun setCompanyName(companyName: String?) {
        profile.companyName = companyName
    }

    fun setImageUri(uri: Uri?) {
        imageUri = uri
    }

    fun setInviteCode(inviteCode: String?) {
        this.inviteCode = inviteCode
    }

    fun setLoginMethods(loginMethods: LoginMethods?) {
        this.loginMethods = loginMethods
    }
}

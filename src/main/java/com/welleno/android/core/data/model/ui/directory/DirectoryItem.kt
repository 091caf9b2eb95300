/*
 * Models every row a directory list can show as one sealed hierarchy, each implementing DiffItem
 * through diffId for row identity and diffHash for content. The kinds of row are letter section
 * labels, single placeholder rows (carousel, empty state, loading, load more) with fixed default
 * ids, and contact rows. ContactItem's companion builds contact rows from an Account, from one or
 * many UserDataResource objects (unwrapping each field with value()), or from a
 * LightweightUserResource. Contact instance methods then derive connection, chat and activation
 * state from connectionStatus, directChatId, connectable, accountStatus and activationData.
 */
package com.welleno.android.core.data.model.ui.directory

import status.AccountStatus
import app.user.ActivationData
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource
import com.welleno.android.core.data.model.remote.base.PronounResource
import com.welleno.android.core.data.model.remote.search.LightweightUserResource
import com.welleno.android.core.data.model.remote.user.ActivationDataResource
import com.welleno.android.core.data.model.remote.user.ConnectionResource
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.UserPresence
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.search.Match
import com.welleno.android.core.data.model.ui.search.MatchResource
import org.joda.time.DateTime

/**
 * Each subclass defines only diffId, while diffHash at the end of the class uses the data class
 * hashCode, so rows keep their identity by id but report a change whenever any constructor
 * property differs.
 */
sealed class DirectoryItem : DiffItem {

    data class AlphaNumericLabelItem(
        val alphaNumericIdentifier: String? = null,
        val alphaNumericIdentifierRes: Int? = null
    ) : DirectoryItem() {
        /**
         * A null alphaNumericIdentifier hashes to 0, so labels built only from
         * alphaNumericIdentifierRes all share diffId 0.
         */
        override fun diffId(): Long = alphaNumericIdentifier.hashCode().toLong()
    }

    /**
     * The default diffId is a fixed constant, distinct from the other placeholder defaults 121241,
     * 121242 and 121244, so one carousel row keeps the same identity across list updates.
     */
    data class ContactsCarouselItem(
        val userCarouselType: UserCarouselType,
        private val diffId: Long = 121243L
    ) : DirectoryItem() {
        override fun diffId(): Long = diffId
    }

    /**
     * diffId comes first and has a default, so callers that leave it out must pass titleRes and
     * imageRes by name.
     */
    data class EmptyItem(
        private val diffId: Long = 121241L,
        val titleRes: Int,
        val subtitleRes: Int? = null,
        val imageRes: Int
    ) : DirectoryItem() {
        override fun diffId(): Long = diffId
    }

    data class LoadingItem(
        private val diffId: Long = 121244L
    ) : DirectoryItem() {
        override fun diffId(): Long = diffId
    }

    data class LoadMoreItem(
        private val diffId: Long = 121242L
    ) : DirectoryItem() {
        override fun diffId(): Long = diffId
    }

    /**
     * Every property is a var and most are nullable, and as a data class all of them take part in
     * equals and hashCode, so changing any field in place changes diffHash but not diffId.
     */
    data class ContactItem(
        var id: String,
        var firstName: String? = null,
        var secondName: String? = null,
        var displayName: String? = null,
        var initials: String? = null,
        override var jobTitle: String? = null,
        var bio: String? = null,
        override var companyName: String? = null,
        var profilePhotoId: String? = null,
        var connectionStatus: String? = null,
        var connectionLabel: String? = null,
        var directChatId: String? = null,
        var connectable: Boolean? = false,
        var lastActive: String? = null,
        override var timezone: String? = null,
        var email: String? = null,
        var favourite: Boolean? = false,
        var group: Boolean? = false,
        var skypeName: String? = null,
        var phoneWork: String? = null,
        var phoneMobile: String? = null,
        var relationshipStrength: Double? = 0.0,
        var dirty: Boolean? = false,
        var page: Int? = 1,
        var matches: List<Match>? = null,
        var updatedAt: DateTime? = null,
        var departmentId: String? = null,
        override var departmentName: String? = null,
        var locationId: String? = null,
        var locationName: String? = null,
        var description: String? = null,
        var managerId: String? = null,
        var managerDisplayName: String? = null,
        var managerProfilePhotoId: String? = null,
        var managerDirectChatId: String? = null,
        var organisationUuid: String? = null,
        var existingRecipient: Boolean? = null,
        var isCurrentUser: Boolean = false,
        override var userPresenceStatus: UserStatus? = null,
        override var userPresenceMessage: String? = null,
        override var doNotDisturbs: List<DoNotDisturb>? = null,
        override var doNotDisturbEnabled: Boolean? = false,
        var manager: Boolean? = false,
        var accountStatus: String? = null,
        var activationData: ActivationData? = null,
        var hasMobileNumber: Boolean? = null,
        var compartmentalisedProfile: Boolean? = null,
        var pronouns: String? = null
    ) : DirectoryItem(),
        UserPresence,
        ContactDetailsLine {

        // Builds a row with an empty id and every other field at its default, which gives a diffId
        // of 0 because the empty string hashes to 0.
        constructor() : this("")

        companion object {

            // Same literal that isHidden compares connectionStatus against.
            const val CONNECTION_HIDDEN = "hidden"

            // Unwraps the list held in the ApiResource and maps each element through the
            // single-resource from.
            @JvmStatic
            fun from(userResource: ApiResource<List<UserDataResource>>): List<ContactItem> =
                userResource.data.map { from(it) }

            @JvmStatic
            fun from(userDataResources: List<UserDataResource>): List<ContactItem> =
                userDataResources.map { from(it) }

            // Marks the row as the current user, turns a null account id into an empty string and
            // takes pronouns from pronounName; connection, chat, account status and activation
            // fields stay at their defaults.
            @JvmStatic
            fun from(account: Account): ContactItem =
                ContactItem(
                    id = account.id ?: "",
                    firstName = account.firstName,
                    secondName = account.secondName,
                    displayName = account.displayName,
                    initials = account.initials,
                    jobTitle = account.jobTitle,
                    companyName = account.companyName,
                    profilePhotoId = account.profilePhotoId,
                    connectable = account.connectable,
                    timezone = account.timezone,
                    email = account.email,
                    skypeName = account.skypeName,
                    phoneWork = account.phoneWork,
                    phoneMobile = account.phoneMobile,
                    isCurrentUser = true,
                    updatedAt = account.updatedAt,
                    departmentId = account.departmentId,
                    departmentName = account.departmentName,
                    description = account.description,
                    managerId = account.managerId,
                    userPresenceStatus = account.userPresenceStatus,
                    userPresenceMessage = account.userPresenceMessage,
                    doNotDisturbs = account.doNotDisturbs,
                    doNotDisturbEnabled = account.doNotDisturbEnabled,
                    pronouns = account.pronounName
                )

            @JvmStatic
            fun from(userDataResource: UserDataResource): ContactItem {
                // Stays null when the resource carries no matches, unlike doNotDisturbs below,
                // which falls back to an empty list.
                val matches = userDataResource.matches.value()?.map {
                    Match.from(it)
                }

                // Connection fields each read connection.value() again; with no connection,
                // status, label, directChatId and relationshipStrength are all null, which
                // replaces the 0.0 default.
                return ContactItem(
                    id = userDataResource.id,
                    firstName = userDataResource.firstName.value(),
                    secondName = userDataResource.secondName.value(),
                    displayName = userDataResource.displayName.value(),
                    initials = userDataResource.initials.value(),
                    jobTitle = userDataResource.jobTitle.value(),
                    companyName = userDataResource.companyName.value(),
                    profilePhotoId = userDataResource.profilePhotoId.value(),
                    connectionStatus = userDataResource.connection.value()?.connectionStatus,
                    connectionLabel = userDataResource.connection.value()?.label,
                    directChatId = userDataResource.connection.value()?.directChatId,
                    connectable = userDataResource.connectable.value(),
                    lastActive = userDataResource.lastActive.value(),
                    timezone = userDataResource.timezone.value(),
                    email = userDataResource.email.value(),
                    skypeName = userDataResource.skypeName.value(),
                    phoneWork = userDataResource.phoneWork.value(),
                    phoneMobile = userDataResource.phoneMobile.value(),
                    relationshipStrength = userDataResource.connection.value()?.relationshipStrength,
                    matches = matches,
                    updatedAt = userDataResource.updatedAt.value()?.let {
                        // The timestamp is converted only when present, so updatedAt stays null
                        // otherwise.
                        DateTimeConverter.fromTimestamp(it)
                    },
                    departmentId = userDataResource.departmentId.value(),
                    departmentName = userDataResource.departmentName.value(),
                    description = userDataResource.description.value(),
                    managerId = userDataResource.managerId.value(),
                    organisationUuid = userDataResource.organisationUuid.value(),
                    userPresenceStatus = UserStatus.from(userDataResource.userPresenceStatus.value()),
                    userPresenceMessage = userDataResource.userPresenceMessage.value(),
                    doNotDisturbs = userDataResource.doNotDisturbs.value()?.map {
                        // An absent do-not-disturb list becomes an empty list rather than null.
                        DoNotDisturb.fromResource(it)
                    } ?: listOf(),
                    doNotDisturbEnabled = userDataResource.doNotDisturbEnabled.value(),
                    accountStatus = userDataResource.accountStatus.value(),
                    activationData = userDataResource.activationData.value()?.let {
                        // activationData stays null when absent, and that null is what
                        // canChatToUser and hasActivationData test.
                        ActivationData.from(it)
                    },
                    hasMobileNumber = userDataResource.hasMobileNumber.value(),
                    compartmentalisedProfile = userDataResource.compartmentalisedProfile.value(),
                    pronouns = userDataResource.pronouns.value()?.name
                )
            }

            // Fills only id, displayName and profilePhotoId. Without @JvmStatic, Java callers
            // reach it through Companion.
            fun from(lightweightUserResource: LightweightUserResource) =
                ContactItem(
                    id = lightweightUserResource.id,
                    displayName = lightweightUserResource.displayName,
                    profilePhotoId = lightweightUserResource.profilePhotoId
                )
        }

        // Identity rests only on the 32-bit hash of id, widened to Long, so two different ids can
        // share a diffId.
        override fun diffId(): Long = id.hashCode().toLong()

        // True for "connected" and for "contact_list"; for example "sent_invitation" gives false
        // here, and isPending gives true.
        fun isConnected(): Boolean {
            return connectionStatus == "connected" || isFromContactList()
        }

        fun isFromContactList(): Boolean {
            return connectionStatus == "contact_list"
        }

        fun isPending(): Boolean {
            return connectionStatus == "sent_invitation"
        }

        fun isHidden(): Boolean {
            return connectionStatus == "hidden"
        }

        // Example: directChatId "abc", connectable false, an accountStatus that is neither
        // unactivated nor inactive, and a null activationData give true; any non-null
        // activationData makes it false even with a chat id.
        fun canChatToUser(): Boolean {
            return (directChatId != null || connectable == true) && !isUnactivated() && activationData == null
        }

        fun canSetPhoneNumber(): Boolean {
            // A null activationData yields false because the safe call gives null, and null is not
            // equal to true.
            return activationData?.canSetPhoneNumber() == true
        }

        fun hasActivationData(): Boolean {
            return activationData != null
        }

        // Contact rows whose id starts with "LOADING_ID" act as loading rows inside the contact
        // list, apart from the LoadingItem and LoadMoreItem types.
        fun isLoadingMoreItem(): Boolean = id.startsWith("LOADING_ID")

        // Display name without the "**" highlight markers
        val preparedDisplayName: String
            get() = displayName?.replace("**", "") ?: ""

        // Both the unactivated and the inactive status count, and either one blocks canChatToUser.
        fun isUnactivated() =
            accountStatus == AccountStatus.Unactivated.value || accountStatus == AccountStatus.Inactive.value
    }

    /**
     * Shared by every subclass, so diffHash is the data class hash of all constructor properties,
     * including the private diffId where one exists.
     */
    override fun diffHash(): Int = hashCode()
}

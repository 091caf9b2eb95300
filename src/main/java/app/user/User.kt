/*
 * Holds one directory user's profile, presence and listing state as a mutable object built from
 * UserDataResource payloads. The UserFactory companion turns a single resource, or the data list
 * of an ApiResource, into User instances and stamps each with the caller's source flags.
 * updateFrom later merges a newer resource into an existing instance in place. Most properties
 * have private setters, so after construction they change only through updateFrom; connection, the
 * isFrom flags and isLoading stay publicly writable, which loadingPlaceholder relies on. equals,
 * hashCode and toString are written out by hand over the same field set, so a new property has to
 * be added to all three.
 */
package app.user

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.welleno.android.core.data.model.ui.base.UserStatus
import org.joda.time.DateTime

/**
 * Every parameter except id is optional. Most default to null, but connectable, isDirty and
 * isLoading default to false, so a User built with only an id, as loadingPlaceholder does, reports
 * false rather than null for those three.
 */
class User(
        id: String,
        companyName: String? = null,
        firstName: String? = null,
        secondName: String? = null,
        displayName: String? = null,
        jobTitle: String? = null,
        profilePhotoId: String? = null,
        userPresenceStatus: UserStatus? = null,
        userPresenceMessage: String? = null,
        doNotDisturbs: List<DoNotDisturb>? = null,
        doNotDisturbEnabled: Boolean? = null,
        organisationUuid: String? = null,
        visibility: String? = null,
        createdAt: DateTime? = null,
        updatedAt: DateTime? = null,
        connectable: Boolean? = false,
        lastActive: String? = null,
        timezone: String? = null,
        initials: String? = null,
        email: String? = null,
        skypeName: String? = null,
        phoneWork: String? = null,
        phoneMobile: String? = null,
        connection: UserConnection? = null,
        connectionString: String? = null,
        departmentId: String? = null,
        departmentName: String? = null,
        locationId: String? = null,
        locationName: String? = null,
        managerId: String? = null,
        description: String? = null,
        accountStatus: String? = null,
        activationData: ActivationData? = null,
        hasMobileNumber: Boolean? = null,
        compartmentalisedProfile: Boolean? = null,
        isDirty: Boolean? = false,
        isFromPage: Boolean? = null,
        isFromFavourites: Boolean? = null,
        isFromDirectory: Boolean? = null,
        isFromDirectReports: String? = null,
        isLoading: Boolean? = false,
        pronounId: String? = null,
        pronounName: String? = null) {

    // id is read-only: updateFrom never replaces it, and for placeholders it comes from loadingId,
    // so placeholder ids start with the LOADING_ID- prefix.
    val id = id

    // Like the other private-set properties below, companyName can be reassigned only inside this
    // class, and in this class body that happens only in updateFrom.
    var companyName: String? = companyName
        private set

    var firstName: String? = firstName
        private set

    var secondName: String? = secondName
        private set

    var displayName: String? = displayName
        private set

    var jobTitle: String? = jobTitle
        private set

    var profilePhotoId: String? = profilePhotoId
        private set

    var userPresenceStatus: UserStatus? = userPresenceStatus
        private set

    var userPresenceMessage: String? = userPresenceMessage
        private set

    // Holds DoNotDisturb objects already converted from the resource form. Both fromResource and
    // updateFrom map each element through DoNotDisturb.fromResource and keep the list order.
    var doNotDisturbs: List<DoNotDisturb>? = doNotDisturbs
        private set

    var doNotDisturbEnabled: Boolean? = doNotDisturbEnabled
        private set

    var organisationUuid: String? = organisationUuid
        private set

    var visibility: String? = visibility
        private set

    var createdAt: DateTime? = createdAt
        private set

    var updatedAt: DateTime? = updatedAt
        private set

    // The constructor defaults this to false, but fromResource passes the getOrNull result
    // straight through, so it can still be null.
    var connectable: Boolean? = connectable
        private set

    var lastActive: String? = lastActive
        private set

    var timezone: String? = timezone
        private set

    var initials: String? = initials
        private set

    var email: String? = email
        private set

    var skypeName: String? = skypeName
        private set

    var phoneWork: String? = phoneWork
        private set

    var phoneMobile: String? = phoneMobile
        private set

    // Unlike its neighbours this has a public setter, so code outside the class may replace it;
    // loadingPlaceholder sets it to UserConnection("contact_list") after construction.
    var connection: UserConnection? = connection

    var connectionString: String? = connectionString
        private set

    var departmentId: String? = departmentId
        private set

    var departmentName: String? = departmentName
        private set

    var locationId: String? = locationId
        private set

    var locationName: String? = locationName
        private set

    var managerId: String? = managerId
        private set

    var description: String? = description
        private set

    var accountStatus: String? = accountStatus
        private set

    // Set only at construction: updateFrom has no branch for it, so merging a newer resource keeps
    // the activation data taken when fromResource ran.
    var activationData: ActivationData? = activationData
        private set

    var hasMobileNumber: Boolean? = hasMobileNumber
        private set

    var compartmentalisedProfile: Boolean? = compartmentalisedProfile
        private set

    // Neither fromResource nor updateFrom sets this, so it keeps its constructor value, false by
    // default. It still takes part in equals and hashCode.
    var isDirty: Boolean? = isDirty
        private set

    // The isFrom properties record which listing the instance was built for. They are publicly
    // writable and come only from fromResource arguments or loadingPlaceholder; updateFrom leaves
    // them unchanged.
    var isFromPage: Boolean? = isFromPage

    var isFromFavourites: Boolean? = isFromFavourites

    var isFromDirectory: Boolean? = isFromDirectory

    // Typed String? while the other three source flags are Boolean?, so it can carry a value
    // rather than only on or off; fromResource defaults it to null.
    var isFromDirectReports: String? = isFromDirectReports

    // In this class only loadingPlaceholder sets this to true; fromResource leaves the constructor
    // default of false.
    var isLoading: Boolean? = isLoading

    // Filled together with pronounName from the single pronouns object on the resource, so the two
    // are always written as a pair.
    var pronounId: String? = pronounId
        private set

    var pronounName: String? = pronounName
        private set

    // Merges a newer resource into this instance in place and returns this same instance, so
    // callers can chain the call or keep their existing reference. Each field is written only
    // inside its own ifPresent block, so fields whose block does not run keep their current value.
    // Where a block receives null, as the ?. calls on doNotDisturbs, connection and pronouns
    // allow, the field is set to null. id, activationData, isDirty, isLoading and the isFrom flags
    // are never touched here.
    fun updateFrom(userDataResource: UserDataResource): User {
        return apply {
            userDataResource.companyName.ifPresent {
                companyName = it
            }
            userDataResource.firstName.ifPresent {
                firstName = it
            }
            userDataResource.secondName.ifPresent {
                secondName = it
            }
            userDataResource.displayName.ifPresent {
                displayName = it
            }
            userDataResource.jobTitle.ifPresent {
                jobTitle = it
            }
            userDataResource.profilePhotoId.ifPresent {
                profilePhotoId = it
            }
            userDataResource.userPresenceStatus.ifPresent {
                // The raw presence value is converted with UserStatus.from, the same conversion
                // fromResource applies, so both paths store the same UserStatus form.
                userPresenceStatus = UserStatus.from(it)
            }
            userDataResource.userPresenceMessage.ifPresent {
                userPresenceMessage = it
            }
            userDataResource.doNotDisturbEnabled.ifPresent {
                doNotDisturbEnabled = it
            }
            // A present list replaces the old one wholesale rather than element by element; a
            // present but null list sets doNotDisturbs to null.
            userDataResource.doNotDisturbs.ifPresent { doNotDisturbList ->
                doNotDisturbs = doNotDisturbList?.map {
                    DoNotDisturb.fromResource(it)
                }
            }
            userDataResource.organisationUuid.ifPresent {
                organisationUuid = it
            }
            userDataResource.visibility.ifPresent {
                visibility = it
            }
            // Timestamps are turned into joda DateTime through DateTimeConverter, the same
            // converter fromResource uses for createdAt and updatedAt.
            userDataResource.createdAt.ifPresent {
                createdAt = DateTimeConverter.fromTimestamp(it)
            }
            userDataResource.updatedAt.ifPresent {
                updatedAt = DateTimeConverter.fromTimestamp(it)
            }
            userDataResource.connectable.ifPresent {
                connectable = it
            }
            userDataResource.lastActive.ifPresent {
                lastActive = it
            }
            userDataResource.timezone.ifPresent {
                timezone = it
            }
            userDataResource.initials.ifPresent {
                initials = it
            }
            userDataResource.email.ifPresent {
                email = it
            }
            userDataResource.skypeName.ifPresent {
                skypeName = it
            }
            userDataResource.phoneWork.ifPresent {
                phoneWork = it
            }
            userDataResource.phoneMobile.ifPresent {
                phoneMobile = it
            }
            // A null connection clears the field; otherwise a new object is built through
            // UserConnection.fromResource, so the previous UserConnection is replaced, not
            // mutated.
            userDataResource.connection.ifPresent {
                connection = it?.let { UserConnection.fromResource(it) }
            }
            userDataResource.connectionString.ifPresent {
                connectionString = it
            }
            userDataResource.departmentId.ifPresent {
                departmentId = it
            }
            userDataResource.departmentName.ifPresent {
                departmentName = it
            }
            userDataResource.locationId.ifPresent {
                locationId = it
            }
            userDataResource.locationName.ifPresent {
                locationName = it
            }
            userDataResource.managerId.ifPresent {
                managerId = it
            }
            userDataResource.description.ifPresent {
                description = it
            }
            userDataResource.accountStatus.ifPresent {
                accountStatus = it
            }
            userDataResource.hasMobileNumber.ifPresent {
                hasMobileNumber = it
            }
            userDataResource.compartmentalisedProfile.ifPresent {
                compartmentalisedProfile = it
            }
            // A null pronouns value clears pronounId and pronounName together, so the two stay in
            // step.
            userDataResource.pronouns.ifPresent {
                pronounId = it?.id
                pronounName = it?.name
            }
        }
    }

    // The companion is named, so its functions can be called either as User.fromResource or as
    // User.UserFactory.fromResource.
    companion object UserFactory {
        /**
         * Builds a fresh User from one resource and reads each field with getOrNull. The source
         * flags do not come from the resource but from the caller, defaulting to false and null.
         * Unlike updateFrom it also maps activationData. isDirty and isLoading keep their
         * constructor defaults of false.
         */
        fun fromResource(
                userDataResource: UserDataResource,
                isFromPage: Boolean = false,
                isFromFavourites: Boolean = false,
                isFromDirectory: Boolean = false,
                isFromDirectReports: String? = null
        ) = User(
                id = userDataResource.id,
                companyName = userDataResource.companyName.getOrNull(),
                firstName = userDataResource.firstName.getOrNull(),
                secondName = userDataResource.secondName.getOrNull(),
                displayName = userDataResource.displayName.getOrNull(),
                jobTitle = userDataResource.jobTitle.getOrNull(),
                profilePhotoId = userDataResource.profilePhotoId.getOrNull(),
                userPresenceStatus = UserStatus.from(userDataResource.userPresenceStatus.getOrNull()),
                userPresenceMessage = userDataResource.userPresenceMessage.getOrNull(),
                doNotDisturbEnabled = userDataResource.doNotDisturbEnabled.getOrNull(),
                doNotDisturbs = userDataResource.doNotDisturbs.getOrNull()?.map {
                    // Each DoNotDisturb resource is converted in list order; when getOrNull gives
                    // null, doNotDisturbs becomes null rather than an empty list.
                    DoNotDisturb.fromResource(it)
                },
                organisationUuid = userDataResource.organisationUuid.getOrNull(),
                visibility = userDataResource.visibility.getOrNull(),
                createdAt = DateTimeConverter.fromTimestamp(userDataResource.createdAt.getOrNull()),
                updatedAt = DateTimeConverter.fromTimestamp(userDataResource.updatedAt.getOrNull()),
                connectable = userDataResource.connectable.getOrNull(),
                lastActive = userDataResource.lastActive.getOrNull(),
                timezone = userDataResource.timezone.getOrNull(),
                initials = userDataResource.initials.getOrNull(),
                email = userDataResource.email.getOrNull(),
                skypeName = userDataResource.skypeName.getOrNull(),
                phoneWork = userDataResource.phoneWork.getOrNull(),
                phoneMobile = userDataResource.phoneMobile.getOrNull(),
                connection = userDataResource.connection.getOrNull()?.let { UserConnection.fromResource(it) },
                connectionString = userDataResource.connectionString.getOrNull(),
                departmentId = userDataResource.departmentId.getOrNull(),
                departmentName = userDataResource.departmentName.getOrNull(),
                locationId = userDataResource.locationId.getOrNull(),
                locationName = userDataResource.locationName.getOrNull(),
                managerId = userDataResource.managerId.getOrNull(),
                description = userDataResource.description.getOrNull(),
                accountStatus = userDataResource.accountStatus.getOrNull(),
                activationData = userDataResource.activationData.getOrNull()?.let { ActivationData.fromResource(it) },
                hasMobileNumber = userDataResource.hasMobileNumber.getOrNull(),
                compartmentalisedProfile = userDataResource.compartmentalisedProfile.getOrNull(),
                isFromPage = isFromPage,
                isFromFavourites = isFromFavourites,
                isFromDirectory = isFromDirectory,
                isFromDirectReports = isFromDirectReports,
                pronounId = userDataResource.pronouns.getOrNull()?.id,
                pronounName = userDataResource.pronouns.getOrNull()?.name
        )

        /**
         * Converts each element of userResource.data with fromResource and passes the same four
         * source flags to every one, so a whole batch is tagged with one listing. The output order
         * matches the data order, and an empty data list gives an empty list.
         */
        fun fromResourceList(
                userResource: ApiResource<List<UserDataResource>>,
                isFromPage: Boolean = false,
                isFromFavourites: Boolean = false,
                isFromDirectory: Boolean = false,
                isFromDirectReports: String? = null
        ) = userResource.data.map {
            User.fromResource(
                    userDataResource = it,
                    isFromPage = isFromPage,
                    isFromFavourites = isFromFavourites,
                    isFromDirectory = isFromDirectory,
                    isFromDirectReports = isFromDirectReports
            )
        }

        // Placeholder user shown while a page of users is loading
        fun loadingPlaceholder(
                pageKey: PageKey,
                loadingDocumentId: String?
        ) = User(
                id = loadingId(pageKey, loadingDocumentId)
        ).apply {
            // These assignments work only because connection and the four source flags have public
            // setters. The flags are reset so the placeholder is not tagged with any listing.
            connection = UserConnection("contact_list")
            isFromPage = false
            isFromFavourites = false
            isFromDirectory = false
            isFromDirectReports = null
            // Setting isLoading after construction makes the placeholder compare unequal to any
            // User whose isLoading differs, even one with the same id, because equals and hashCode
            // include this flag.
            isLoading = true
        }

        /**
         * Joins the PageKey label and the document id with no separator between them;
         * PageKey.value is not used. For example, FavouritesKey(true) with "42" gives
         * "LOADING_ID-isFromFavourites42". The string template renders a null document id as the
         * text null, giving "LOADING_ID-isFromFavouritesnull".
         */
        fun loadingId(
                pageKey: PageKey,
                loadingDocumentId: String?
        ) =
                "LOADING_ID-${pageKey.enum}$loadingDocumentId"
    }

    // Each subclass fixes enum to the name of one User source flag, and the Boolean value comes
    // from the caller. In this class only loadingId reads a PageKey, and it reads only enum.
    sealed class PageKey(val enum: String, val value: Boolean) {
        class FromPageKey(value: Boolean) : PageKey("isFromPage", value)
        class FavouritesKey(value: Boolean) : PageKey("isFromFavourites", value)
        class DirectoryKey(value: Boolean) : PageKey("isFromDirectory", value)
        class DirectReportsKey(value: Boolean) : PageKey("isFromDirectReports", value)
    }

    // Compares every property, including the listing flags, isDirty and isLoading. As a result,
    // the same user loaded for two different listings is not equal to itself, and neither is a
    // placeholder equal to a real user with the same id. The checks stop at the first differing
    // field, and doNotDisturbs is compared as a list, element by element and in order.
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is User -> false
            id != other.id -> false
            companyName != other.companyName -> false
            firstName != other.firstName -> false
            secondName != other.secondName -> false
            displayName != other.displayName -> false
            jobTitle != other.jobTitle -> false
            profilePhotoId != other.profilePhotoId -> false
            userPresenceStatus != other.userPresenceStatus -> false
            userPresenceMessage != other.userPresenceMessage -> false
            doNotDisturbs != other.doNotDisturbs -> false
            doNotDisturbEnabled != other.doNotDisturbEnabled -> false
            organisationUuid != other.organisationUuid -> false
            visibility != other.visibility -> false
            createdAt != other.createdAt -> false
            updatedAt != other.updatedAt -> false
            connectable != other.connectable -> false
            lastActive != other.lastActive -> false
            timezone != other.timezone -> false
            initials != other.initials -> false
            email != other.email -> false
            skypeName != other.skypeName -> false
            phoneWork != other.phoneWork -> false
            phoneMobile != other.phoneMobile -> false
            connection != other.connection -> false
            connectionString != other.connectionString -> false
            departmentId != other.departmentId -> false
            departmentName != other.departmentName -> false
            locationId != other.locationId -> false
            locationName != other.locationName -> false
            managerId != other.managerId -> false
            description != other.description -> false
            accountStatus != other.accountStatus -> false
            activationData != other.activationData -> false
            hasMobileNumber != other.hasMobileNumber -> false
            compartmentalisedProfile != other.compartmentalisedProfile -> false
            isDirty != other.isDirty -> false
            isFromPage != other.isFromPage -> false
            isFromFavourites != other.isFromFavourites -> false
            isFromDirectory != other.isFromDirectory -> false
            isFromDirectReports != other.isFromDirectReports -> false
            isLoading != other.isLoading -> false
            pronounId != other.pronounId -> false
            pronounName != other.pronounName -> false
            else -> true
        }
    }

    // Folds in the same fields as equals, in the same order, using the multiply-by-31 scheme, so
    // equal users get equal hashes. A null field adds 0: if id hashes to h and companyName is
    // null, the second step gives 31 * h. Int arithmetic wraps on overflow. Because the hash
    // covers mutable fields, updateFrom or a public setter changes it, so an instance should not
    // be changed while it is a key in a hash-based set or map.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (companyName?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (secondName?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (jobTitle?.hashCode() ?: 0)
        result = 31 * result + (profilePhotoId?.hashCode() ?: 0)
        result = 31 * result + (userPresenceStatus?.hashCode() ?: 0)
        result = 31 * result + (userPresenceMessage?.hashCode() ?: 0)
        result = 31 * result + (doNotDisturbs?.hashCode() ?: 0)
        result = 31 * result + (doNotDisturbEnabled?.hashCode() ?: 0)
        result = 31 * result + (organisationUuid?.hashCode() ?: 0)
        result = 31 * result + (visibility?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (connectable?.hashCode() ?: 0)
        result = 31 * result + (lastActive?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (initials?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (skypeName?.hashCode() ?: 0)
        result = 31 * result + (phoneWork?.hashCode() ?: 0)
        result = 31 * result + (phoneMobile?.hashCode() ?: 0)
        result = 31 * result + (connection?.hashCode() ?: 0)
        result = 31 * result + (connectionString?.hashCode() ?: 0)
        result = 31 * result + (departmentId?.hashCode() ?: 0)
        result = 31 * result + (departmentName?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + (managerId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (accountStatus?.hashCode() ?: 0)
        result = 31 * result + (activationData?.hashCode() ?: 0)
        result = 31 * result + (hasMobileNumber?.hashCode() ?: 0)
        result = 31 * result + (compartmentalisedProfile?.hashCode() ?: 0)
        result = 31 * result + (isDirty?.hashCode() ?: 0)
        result = 31 * result + (isFromPage?.hashCode() ?: 0)
        result = 31 * result + (isFromFavourites?.hashCode() ?: 0)
        result = 31 * result + (isFromDirectory?.hashCode() ?: 0)
        result = 31 * result + (isFromDirectReports?.hashCode() ?: 0)
        result = 31 * result + (isLoading?.hashCode() ?: 0)
        result = 31 * result + (pronounId?.hashCode() ?: 0)
        result = 31 * result + (pronounName?.hashCode() ?: 0)
        return result
    }

    // Prints every property as name=value, in the same order as equals, including contact fields
    // such as email and the phone numbers; null values print as null.
    override fun toString(): String {
        return "User(" +
                "id=$id, " +
                "companyName=$companyName, " +
                "firstName=$firstName, " +
                "secondName=$secondName, " +
                "displayName=$displayName, " +
                "jobTitle=$jobTitle, " +
                "profilePhotoId=$profilePhotoId, " +
                "userPresenceStatus=$userPresenceStatus, " +
                "userPresenceMessage=$userPresenceMessage, " +
                "doNotDisturbs=$doNotDisturbs, " +
                "doNotDisturbEnabled=$doNotDisturbEnabled, " +
                "organisationUuid=$organisationUuid, " +
                "visibility=$visibility, " +
                "createdAt=$createdAt, " +
                "updatedAt=$updatedAt, " +
                "connectable=$connectable, " +
                "lastActive=$lastActive, " +
                "timezone=$timezone, " +
                "initials=$initials, " +
                "email=$email, " +
                "skypeName=$skypeName, " +
                "phoneWork=$phoneWork, " +
                "phoneMobile=$phoneMobile, " +
                "connection=$connection, " +
                "connectionString=$connectionString, " +
                "departmentId=$departmentId, " +
                "departmentName=$departmentName, " +
                "locationId=$locationId, " +
                "locationName=$locationName, " +
                "managerId=$managerId, " +
                "description=$description, " +
                "accountStatus=$accountStatus, " +
                "activationData=$activationData, " +
                "hasMobileNumber=$hasMobileNumber, " +
                "compartmentalisedProfile=$compartmentalisedProfile, " +
                "isDirty=$isDirty, " +
                "isFromPage=$isFromPage, " +
                "isFromFavourites=$isFromFavourites, " +
                "isFromDirectory=$isFromDirectory, " +
                "isFromDirectReports=$isFromDirectReports, " +
                "isLoading=$isLoading, " +
                "pronounId=$pronounId, " +
                "pronounName=$pronounName" +
                ")"
    }
}

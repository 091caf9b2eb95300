/*
 * Holds one user's record as read from a remote JSON payload. Each property is bound to its JSON
 * key by Gson's SerializedName, so Kotlin names can differ from the keys, for example second_name
 * maps to secondName and dnd_enabled maps to doNotDisturbEnabled. Only id is a plain String,
 * defaulting to an empty string; every other property is wrapped in Maybe and defaults to
 * Maybe.None(), so an absent value stays distinct from an empty or false one. Nested records such
 * as ConnectionResource, ActivationDataResource, PronounResource and a list of
 * DoNotDisturbResource are carried through the same key mapping.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource
import com.welleno.android.core.data.model.remote.base.PronounResource
import com.welleno.android.core.data.model.ui.search.Matches
import option.Maybe

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * on the JVM, which lets a reflective reader such as Gson start from these defaults and set only
 * the keys present in the payload. As a data class, its equals, hashCode and copy cover every
 * property listed here. doNotDisturbs is the only var, so it alone can be reassigned after
 * construction, and that changes how the instance compares and hashes. The class extends Matches
 * through Matches' no-argument constructor.
 */
data class UserDataResource(

    @SerializedName("id")
    val id: String = "",

    @SerializedName("company_name")
    val companyName: Maybe<String> = Maybe.None(),


    @SerializedName("first_name")
    val firstName: Maybe<String> = Maybe.None(),


    @SerializedName("second_name")
    val secondName: Maybe<String> = Maybe.None(),

    @SerializedName("display_name")
    val displayName: Maybe<String> = Maybe.None(),

    @SerializedName("job_title")
    val jobTitle: Maybe<String> = Maybe.None(),

    @SerializedName("profile_photo_id")
    val profilePhotoId: Maybe<String> = Maybe.None(),

    @SerializedName("user_presence_status")
    val userPresenceStatus: Maybe<String> = Maybe.None(),

    @SerializedName("user_presence_message")
    val userPresenceMessage: Maybe<String> = Maybe.None(),

    @SerializedName("dnd_enabled")
    val doNotDisturbEnabled: Maybe<Boolean> = Maybe.None(),

    @SerializedName("do_not_disturbs")
    var doNotDisturbs: Maybe<List<DoNotDisturbResource>> = Maybe.None(),

    @SerializedName("organisation_uuid")
    val organisationUuid: Maybe<String> = Maybe.None(),

    @SerializedName("visibility")
    val visibility: Maybe<String> = Maybe.None(),

    @SerializedName("created_at")
    val createdAt: Maybe<String> = Maybe.None(),

    @SerializedName("updated_at")
    val updatedAt: Maybe<String> = Maybe.None(),

    @SerializedName("connectable")
    val connectable: Maybe<Boolean> = Maybe.None(),

    @SerializedName("last_active")
    val lastActive: Maybe<String> = Maybe.None(),

    @SerializedName("timezone")
    val timezone: Maybe<String> = Maybe.None(),

    @SerializedName("initials")
    val initials: Maybe<String> = Maybe.None(),

    @SerializedName("email")
    val email: Maybe<String> = Maybe.None(),

    @SerializedName("skype_name")
    val skypeName: Maybe<String> = Maybe.None(),

    @SerializedName("phone_work")
    val phoneWork: Maybe<String> = Maybe.None(),

    @SerializedName("phone_mobile")
    val phoneMobile: Maybe<String> = Maybe.None(),

    @SerializedName("connection")
    val connection: Maybe<ConnectionResource> = Maybe.None(),

    @SerializedName("connection_string")
    val connectionString: Maybe<String> = Maybe.None(),

    @SerializedName("department_id")
    val departmentId: Maybe<String> = Maybe.None(),

    @SerializedName("department_name")
    val departmentName: Maybe<String> = Maybe.None(),

    @SerializedName("location_id")
    val locationId: Maybe<String> = Maybe.None(),

    @SerializedName("location_name")
    val locationName: Maybe<String> = Maybe.None(),

    @SerializedName("manager_id")
    val managerId: Maybe<String> = Maybe.None(),

    @SerializedName("description")
    val description: Maybe<String> = Maybe.None(),

    @SerializedName("account_status")
    val accountStatus: Maybe<String> = Maybe.None(),

    @SerializedName("activation_data")
    val activationData: Maybe<ActivationDataResource> = Maybe.None(),

    @SerializedName("has_mobile_number")
    val hasMobileNumber: Maybe<Boolean> = Maybe.None(),

    @SerializedName("compartmentalised_profile")
    val compartmentalisedProfile: Maybe<Boolean> = Maybe.None(),

    @SerializedName("pronouns")
    val pronouns: Maybe<PronounResource> = Maybe.None()

) : Matches()

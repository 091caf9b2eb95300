/*
 * Maps an organisation's snake_case JSON through Gson into Kotlin values. Every field except uuid
 * is wrapped in Maybe, so a missing value is held as None rather than null. The one derived
 * property, isAdmin, reads only the permissions list.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName
import option.Maybe

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * isAdmin is true only when permissions holds a list containing both group permissions. None, or a
 * list with just one of them, yields false.
 */
data class OrganisationResource(
    @SerializedName("uuid")
    val uuid: String = "",
    @SerializedName("entity_type")
    val entityType: Maybe<String> = Maybe.None(),
    @SerializedName("saml_id")
    val samlId: Maybe<String> = Maybe.None(),
    @SerializedName("name")
    val name: Maybe<String> = Maybe.None(),
    @SerializedName("loading_image_url")
    val loadingImageUrl: Maybe<String> = Maybe.None(),
    @SerializedName("created_at")
    val createdAt: Maybe<String> = Maybe.None(),
    @SerializedName("updated_at")
    val updatedAt: Maybe<String> = Maybe.None(),
    @SerializedName("permissions")
    val permissions: Maybe<List<String>> = Maybe.None(),
    @SerializedName("over_billing_limit")
    val overBillingLimit: Maybe<Boolean> = Maybe.None(),
    @SerializedName("has_subscription")
    val hasSubscription: Maybe<Boolean> = Maybe.None(),
    @SerializedName("kiosk_mode_timeout_seconds")
    val kioskModeTimeoutSeconds: Maybe<Int> = Maybe.None(),
    @SerializedName("message_retention")
    val messageRetentionResource: Maybe<MessageRetentionResource> = Maybe.None(),
    @SerializedName("content_policy")
    val contentPolicy: Maybe<ContentPolicyResource> = Maybe.None(),
    @SerializedName("is_demo")
    val isDemo: Maybe<Boolean> = Maybe.None(),
) {

  // Admin requires both viewing and managing organisation groups.
  val isAdmin: Boolean
    get() = permissions.valueOrNull()?.contains("VIEW_ORGANISATION_GROUPS") ?: false &&
            permissions.valueOrNull()?.contains("MANAGE_ORGANISATION_GROUPS") ?: false
}

/*
 * Models one alias as read from or written to JSON, binding each Kotlin property to its snake_case
 * key through Gson's SerializedName; only id has no default.
 */
package com.welleno.android.core.data.model.remote.alias

import com.google.gson.annotations.SerializedName
import option.Maybe
import option.Maybe.None

/**
 * Can be built from an id alone. Every property is a var, so callers may set or replace attributes
 * after construction, and optional values sit in Maybe rather than being nullable.
 */
data class AliasResource(
    @SerializedName("id")
    var id: String,
    // optional attributes, absent by default
    @SerializedName("entity_type")
    var entityType: Maybe<String> = None(),
    @SerializedName("title")
    var title: Maybe<String> = None(),
    @SerializedName("subtitle")
    var subtitle: Maybe<String> = None(),
    @SerializedName("organisation_id")
    var organisationId: Maybe<String> = None(),
    @SerializedName("created_at")
    var createdAt: Maybe<String> = None(),
    @SerializedName("updated_at")
    var updatedAt: Maybe<String> = None(),
    @SerializedName("deleted_at")
    var deletedAt: Maybe<String> = None(),
    @SerializedName("profile_photo_id")
    var profilePhotoId: Maybe<String> = None(),
    @SerializedName("enabled")
    var enabled: Maybe<Boolean> = None(),
    @SerializedName("permissions")
    var permissions: Maybe<List<String>> = None()
)

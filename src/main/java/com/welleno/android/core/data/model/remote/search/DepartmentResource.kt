/*
 * Describes a department search entry decoded from JSON; it has the same fields as
 * CompanyResource, with id declared non-null and the rest nullable.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

data class DepartmentResource(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("organisation_id") val organisationId: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("deleted_at") val deletedAt: String? = null,
)

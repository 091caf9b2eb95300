/*
 * Gson maps an organisation_id with its list of GroupDataResource entries from the groups key;
 * both fields are nullable.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.group.GroupDataResource

data class OrganisationGroups(
    @SerializedName("organisation_id")
    var organisationId: String?,

    @SerializedName("groups")
    var groups: List<GroupDataResource>?
)

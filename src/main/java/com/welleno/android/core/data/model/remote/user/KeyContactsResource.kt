/*
 * Groups lightweight user records into security, operations and compliance contact lists, each
 * read from its own JSON key; unlike the other models here, none of these lists is nullable or has
 * a default.
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.search.LightweightUserResource

data class KeyContactsResource(
    @SerializedName("security_contacts") val securityContacts: List<LightweightUserResource>,
    @SerializedName("operations_contacts") val operationsContacts: List<LightweightUserResource>,
    @SerializedName("compliance_contacts") val complianceContacts: List<LightweightUserResource>
)

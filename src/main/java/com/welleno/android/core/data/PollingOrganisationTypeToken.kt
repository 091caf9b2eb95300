/*
 * Subclassing TypeToken keeps nullable PollingOrganisation as a runtime Type for Gson parsing.
 */
package com.welleno.android.core.data

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.remote.polling.PollingOrganisation

internal class PollingOrganisationTypeToken : TypeToken<PollingOrganisation?>()

/*
 * Request body for resolving a report; the private constructor forces callers through from(),
 * which puts ReportResolution.value under the resolution key.
 */
package com.welleno.android.core.data.model.remote.report

import app.reports4.ReportResolution
import com.google.gson.annotations.SerializedName

data class ReportResolutionResource private constructor(
	@SerializedName("resolution")
	val resolution: String
) {
	companion object {
		fun from(reportResolution: ReportResolution): ReportResolutionResource =
			ReportResolutionResource(reportResolution.value)
	}
}

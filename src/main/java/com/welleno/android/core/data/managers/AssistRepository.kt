/*
 * Sends an assistance request for the user's organisation, using the first organisation emitted by
 * observeOrganisation, the configured API key and the organisation's uuid.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.assist.AssistResource
import com.welleno.android.core.data.model.remote.assist.AssistResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import app.registration.model.Organisation

interface AssistRepository : OrganisationManager, ServiceProvider {

    fun requestAssist(assistResource: AssistResource): Flowable<ApiResource<AssistResponse>> {
        // take(1) ends the stream after one post, so later organisation emissions do not resend
        // the request.
        return observeOrganisation()
            .take(1)
            .flatMap { postAssistFor(assistResource, it) }

    }

    private fun postAssistFor(
        resource: AssistResource,
        it: Organisation
    ): Flowable<ApiResource<AssistResponse>> {
        return authenticatedService.postAssist(
            configManager.getApiKey(),
            it.uuid,
            resource
        ).toFlowable(BackpressureStrategy.BUFFER)

    }

}

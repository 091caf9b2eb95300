/*
 * Carries a profile to register and its optional status as one save event.
 */
package app.onboarding

import com.welleno.android.core.data.model.remote.registration.RegisterProfile
import com.welleno.android.core.data.model.remote.registration.RegisterStatus

data class SaveProfileUiEvent(
    val registerProfile: RegisterProfile,
    val registerStatus: RegisterStatus?
)

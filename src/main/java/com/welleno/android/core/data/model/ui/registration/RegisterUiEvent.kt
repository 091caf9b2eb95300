/*
 * Carries the chosen registration route, as one of the CONTINUE, GOOGLE or OFFICE365 constants,
 * with the entered email.
 */
package com.welleno.android.core.data.model.ui.registration

data class RegisterUiEvent(
    @RegisterOption val registerOption: Int,
    val email: String
) {
    companion object {
        const val CONTINUE = 114
        const val GOOGLE = 115
        const val OFFICE365 = 116
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class RegisterOption
}

/*
 * Sealed events: a Handled marker, or an update holding the old and new AppComponents and a
 * reverting flag.
 */
package com.welleno.android.core.data.model.ui

import components.AppComponents

sealed class AppComponentEvent {

    object Handled : AppComponentEvent()

    data class AppComponentsUpdated(
        val isReverting: Boolean,
        val oldComponent: AppComponents,
        val newComponent: AppComponents
    ) : AppComponentEvent()

}

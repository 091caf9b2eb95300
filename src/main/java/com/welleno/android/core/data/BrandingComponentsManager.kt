/*
 * Stores a launcher component variant chosen for an organisation, then switches it on for the
 * device while switching off the other variants. Apply and preview look up the organisation id in
 * a fixed map and go through updateComponents. That method keeps the choice in currentComponents
 * and sends an AppComponentsUpdated event, unless the device already runs that variant.
 * applyComponents then uses up the pending choice, so it must come after a selection to have any
 * effect.
 */
package com.welleno.android.core.data

import relay.DirectoryBadgeRelay
import logging.Logger
import android.content.Context
import app.navigation3.NavigationContracts
import com.welleno.android.core.data.model.ui.AppComponentEvent
import components.AppComponents
import components.AppComponentsSource

/**
 * Handles enabling/disabling the app components of branded organisations
 */
class BrandingComponentsManager constructor(
    private val context: Context,
    private val componentContracts: AppComponentsSource,
    private val navigationContracts: NavigationContracts
) {

    /**
     * Pending selection for applyComponents; null means there is nothing to apply.
     */
    private var currentComponents: AppComponents? = null
    /**
     * Created once, so every getEvents caller gets this same relay instance.
     */
    private val events = DirectoryBadgeRelay.create<AppComponentEvent>()

    private fun updateComponents(
        currentEnabledComponents: AppComponents,
        newComponents: AppComponents,
        updateNavigationProvider: Boolean
    ) {
        // If the variant active on the device already equals the new one, nothing is stored or
        // emitted, and a later applyComponents finds nothing pending from this request.
        if (componentContracts.findActiveVariant(context) == newComponents) {
            Logger.d("Components already set")
        } else {
            currentComponents = newComponents
            // Both callers pass the default variant as the first value, so the event pairs the
            // default with the branded variant, not with the variant that was active before.
            events.accept(
                AppComponentEvent.AppComponentsUpdated(
                    updateNavigationProvider,
                    currentEnabledComponents,
                    newComponents
                )
            )
        }
    }

    /**
     * Clears current components without applying them.
     */
    fun clearCurrentComponents() {
        currentComponents = null
    }

    /**
     * Compares main components only, so differing share components still read as default.
     */
    val isUsingDefaultComponents: Boolean
        get() = componentContracts.findActiveVariant(context).mainComponent ==
            componentContracts.defaultVariant.mainComponent

    /**
     * @return Relay of [AppComponentEvent]'s
     */
    fun getEvents(): DirectoryBadgeRelay<AppComponentEvent> {
        return events
    }

    /**
     * Updates components to the default components
     */
    fun useDefaultComponents() {
        // Bypasses updateComponents, so no event is sent and the default is applied even when it
        // is already active.
        currentComponents = componentContracts.defaultVariant
        applyComponents(context)
    }

    /**
     * Enables or disables components based on the currently selected
     * components. Does nothing if no components have been selected.
     */
    fun applyComponents(context: Context) {
        currentComponents?.let { components ->
            Logger.d("Setting components")
            // Read before any setEnabled call, so the share states below come from the variant
            // enabled until now.
            val currentActiveComponents = componentContracts.findActiveVariant(context)

            components.mainComponent.setEnabled(this.context, true)
            // Share components keep the on/off state they had in the active variant rather than
            // being forced on.
            components.messageShareComponent.setEnabled(
                this.context,
                currentActiveComponents.messageShareComponent.isEnabled(this.context)
            )
            components.feedShareComponent.setEnabled(
                this.context,
                currentActiveComponents.feedShareComponent.isEnabled(this.context)
            )

            // disable all other components
            componentContracts.allVariants
                .filter { it != components }
                .forEach { it.disableAll(context) }
        }

        // Cleared even when nothing was pending, so each selection is applied at most once.
        currentComponents = null
    }

    fun applyBrandedComponents(organisationId: String) {
        val defaultComponents = componentContracts.defaultVariant
        // Apply branded components
        val brandedComponents = brandedComponentsByOrganisation[organisationId]
        if (brandedComponents == null) {
            Logger.d("Branded components don't exist for this organisation")
            return
        }
        // true travels in the event as updateNavigationProvider; preview passes false.
        updateComponents(defaultComponents, brandedComponents, true)
    }

    fun previewBrandedComponents(organisationId: String) {
        val defaultComponents = componentContracts.defaultVariant
        // Apply branded components
        val brandedComponents = brandedComponentsByOrganisation[organisationId]
        if (brandedComponents == null) {
            Logger.d(
                "Branded components don't exist for this organisation"
            )
            return
        }
        updateComponents(defaultComponents, brandedComponents, false)
    }

    /**
     * Unlisted ids yield null, and the apply and preview calls then only log. FetchVets and AshLtd
     * both map to altVariant.
     */
    private val brandedComponentsByOrganisation = mapOf(
        BrandedOrganisation.FetchVets.id() to componentContracts.altVariant,
        BrandedOrganisation.CoachUSA.id() to componentContracts.mainVariant,
        BrandedOrganisation.ChildrensAlabama.id() to componentContracts.roundVariant,
        BrandedOrganisation.AshLtd.id() to componentContracts.altVariant,
    )
}

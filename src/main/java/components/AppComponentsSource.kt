/*
 * Lists the app variants and identifies the active one by whose main component is enabled.
 */
package components

import android.content.Context

interface AppComponentsSource {
    val mainVariant: AppComponents
    val defaultVariant: AppComponents
    val roundVariant: AppComponents
    val allVariants: List<AppComponents>
        get() = listOf(
            defaultVariant,
            altVariant,
            mainVariant,
            roundVariant
        )
    val altVariant: AppComponents

    /**
     * Checks variants in allVariants order and throws NoSuchElementException if no main component
     * is enabled.
     */
    fun findActiveVariant(context: Context) =
        allVariants.first { it.mainComponent.isEnabled(context) }
}

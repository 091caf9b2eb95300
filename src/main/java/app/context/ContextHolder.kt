package app.context

/**
 * A view that can hand out its context, under the name this package uses.
 */
typealias ContextHolder = com.welleno.android.core.data.managers.ContextHolder

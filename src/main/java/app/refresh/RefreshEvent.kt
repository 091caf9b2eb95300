/*
 * Wraps an optional model that travels with each refresh request.
 */
package app.refresh

data class RefreshEvent<M>(val model: M? = null)

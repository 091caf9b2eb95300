package feed.items

/** The scheduled posts list's rows as one model, under the name the list uses. */
typealias ValreLio = app.uistate.ValreLio

package app.animation

import app.ui.adapter.AdapterDelegate2

/**
 * A list delegate whose rows have stable ids: it picks its positions, creates and binds their
 * holders, and gives each row its id.
 */
abstract class BaseItemDelegate<T> : AdapterDelegate2<T>(), StableIdAdapterDelegate<T>

/*
 * Exposes one CompositeDisposable that collects an implementer's Rx subscriptions, so they can be
 * disposed together.
 */
package app.feed.cards

import io.reactivex.disposables.CompositeDisposable

interface DisposableHolder {
    val disposables: CompositeDisposable
}

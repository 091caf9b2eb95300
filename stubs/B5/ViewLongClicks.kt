// Stand-in for RxBinding's View.longClicks() under its obfuscated name d: one Unit per long press while subscribed.
@file:JvmName("ViewLongClicks")

package B5

import android.view.View
import io.reactivex.Observable
import viewevents.longClickEvents

fun View.d(): Observable<Unit> = longClickEvents()

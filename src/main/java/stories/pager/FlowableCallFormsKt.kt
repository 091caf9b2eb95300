package stories.pager

import io.reactivex.Flowable

// RxJava's Flowable operator under the short name the story presenter calls it by.

fun <T> Flowable<T>.u(): Flowable<T> = distinctUntilChanged()

/*
 * Supplies a rxrelay2 PublishRelay typed by T through getBinderFactory2.
 */
package com.welleno.android.ui.conversation.delegates.binders;

public interface BinderFactoryProvider<T> {
    com.jakewharton.rxrelay2.PublishRelay<T> getBinderFactory2();
}

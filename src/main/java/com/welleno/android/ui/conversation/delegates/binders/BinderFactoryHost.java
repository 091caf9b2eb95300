package com.welleno.android.ui.conversation.delegates.binders;

public interface BinderFactoryHost<T> {
    /**
     * Returns a com.jakewharton.rxrelay2.PublishRelay typed by T; BinderFactoryProvider has the same shape.
     */
    com.jakewharton.rxrelay2.PublishRelay<T> getBinderFactory();
}

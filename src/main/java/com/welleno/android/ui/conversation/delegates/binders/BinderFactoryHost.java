package com.welleno.android.ui.conversation.delegates.binders;

public interface BinderFactoryHost<T> {
    /**
     * Returns a D5.c_2 typed by T; BinderFactoryProvider has the same shape.
     */
    D5.c_2<T> getBinderFactory();
}

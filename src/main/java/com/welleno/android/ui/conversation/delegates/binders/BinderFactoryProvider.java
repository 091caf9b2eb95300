package com.welleno.android.ui.conversation.delegates.binders;

public interface BinderFactoryProvider<T> {
    /**
     * Same return type as BinderFactoryHost, under a different method name.
     */
    D5.c_2<T> getBinderFactory2();
}

package com.welleno.android.ui.loader;

/**
 * The object I7() returns is cast to this to fill a BrowsableActivity's injected fields.
 */
public interface BrowsableActivityInjector {
    void injectActivity(BrowsableActivity browsableActivity);
}

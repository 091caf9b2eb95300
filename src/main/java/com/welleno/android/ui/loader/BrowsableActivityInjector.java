package com.welleno.android.ui.loader;

/**
 * The object generatedComponent() returns is cast to this to fill a BrowsableActivity's injected fields.
 */
public interface BrowsableActivityInjector {
    void injectActivity(BrowsableActivity browsableActivity);
}

/*
 * An application base class that builds its dependency component on demand through Hilt's
 * ApplicationComponentManager and injects its own fields once, at the start of onCreate, before
 * the MultiDexApplication work runs.
 */
package app.di;

import com.welleno.android.BlinkApplication;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base application that lazily builds the application component and injects itself once on creation.
 */
public abstract class DeferredLoginPresenter extends MultiDexApplication implements GeneratedComponentManager<Object> {
    /**
     * The supplier runs when the manager first needs the component, passing an
     * ApplicationContextModule that holds this application into AppComponent2's builder chain.
     */
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent2.a()
                    .a(new ApplicationContextModule(DeferredLoginPresenter.this))
                    .b();
        }
    });

    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return component().generatedComponent();
    }

    public final ApplicationComponentManager component() {
        return componentHolder;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeat inject() does nothing; this object
            // must be a BlinkApplication or the cast fails.
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject(((BlinkApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}

package app.di;

import com.welleno.android.BlinkApplication;

import g4.b_2;

import ie.d_2;
import ie.e_2;

import je.a_2;

import le.c_2;

/**
 * Base application that lazily builds the application component and injects itself once on creation.
 */
public abstract class DeferredLoginPresenter extends b_2 implements c_2 {
    private final d_2 componentHolder = new d_2(new e_2() {
        @Override
        public Object get() {
            return AppComponent2.a()
                    .a(new a_2(DeferredLoginPresenter.this))
                    .b();
        }
    });

    private boolean injected = false;

    @Override
    public final Object I7() {
        return component().I7();
    }

    public final d_2 component() {
        return componentHolder;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so later calls never inject again, even
            // if the first attempt threw.
            injected = true;
            ((ApplicationInjector) I7()).inject(((BlinkApplication) le.e_2.a(this)));
        }
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate so that the injected fields are set before the base
        // creation code runs.
        inject();
        super.onCreate();
    }
}

package app.di;

import com.welleno.android.BlinkApplication;

/**
 * Injects the members of the application.
 */
public interface ApplicationInjector {
    /**
     * Called from DeferredLoginPresenter.inject, whose flag lets it run at most once per instance.
     */
    void inject(BlinkApplication application);
}

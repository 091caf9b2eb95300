package app.base;

/**
 * BaseHiltFragment casts the result of generatedComponent() to this type to inject ArchivedFragment.
 */
public interface Injector {

    void inject(ArchivedFragment archivedFragment);
}

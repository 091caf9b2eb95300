/*
 * Injection entry point for ConnectedServiceSearchFragment, invoked once from
 * BaseInjectableFragment on attach.
 */
package search;

public interface ConnectedServiceSearchComponent {

    void injectFragment(ConnectedServiceSearchFragment connectedServiceSearchFragment);
}

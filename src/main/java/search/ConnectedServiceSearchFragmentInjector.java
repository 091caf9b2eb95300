/*
 * Static setters that store the search presenter and the MarkdownRenderer directly into a
 * ConnectedServiceSearchFragment's fields, without checks.
 */
package search;

import app.markdown.MarkdownRenderer;

public final class ConnectedServiceSearchFragmentInjector {
    public static void injectPresenter(ConnectedServiceSearchFragment connectedServiceSearchFragment, ConnectedServicesSearchSource connectedServicesSearchSource) {
        connectedServiceSearchFragment.presenter = connectedServicesSearchSource;
    }

    /**
     * The renderer is stored in the field named viewModelFactory.
     */
    public static void injectViewModelFactory(ConnectedServiceSearchFragment connectedServiceSearchFragment, MarkdownRenderer renderer) {
        connectedServiceSearchFragment.viewModelFactory = renderer;
    }
}

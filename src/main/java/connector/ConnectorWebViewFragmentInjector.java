package connector;

import aa.ConnectorWebViewFragment;

/**
 * The object generatedComponent() returns is cast to this to fill a ConnectorWebViewFragment's injected fields.
 */
public interface ConnectorWebViewFragmentInjector {
  void injectConnectorWebViewFragment(ConnectorWebViewFragment connectorWebViewFragment);
}

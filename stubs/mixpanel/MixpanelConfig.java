// Stand-in for Mixpanel's client configuration: one instance per process holding the socket factory to use.
package mixpanel;

import android.content.Context;
import javax.net.ssl.SSLSocketFactory;

public class MixpanelConfig {
  private static MixpanelConfig instance;
  private SSLSocketFactory sslSocketFactory;

  public static synchronized MixpanelConfig getInstance(Context context, String instanceName) {
    if (instance == null) {
      instance = new MixpanelConfig();
    }
    return instance;
  }

  public synchronized void setSSLSocketFactory(SSLSocketFactory factory) {
    sslSocketFactory = factory;
  }

  public synchronized SSLSocketFactory getSSLSocketFactory() {
    return sslSocketFactory;
  }
}

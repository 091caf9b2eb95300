// Stand-in for androidx.media3's OkHttpDataSource: its factory keeps the OkHttp client and user agent.
package androidx.media3.datasource.okhttp;

import androidx.media3.datasource.DataSource;
import okhttp3.Call;

public final class OkHttpDataSource {
  private OkHttpDataSource() {}

  /**
   * Opens no connections; the library's data sources make their requests through callFactory.
   */
  public static final class Factory implements DataSource.Factory {
    private final Call.Factory callFactory;
    private String userAgent;

    public Factory(Call.Factory callFactory) {
      this.callFactory = callFactory;
    }

    public Factory setUserAgent(String userAgent) {
      this.userAgent = userAgent;
      return this;
    }

    public Call.Factory getCallFactory() {
      return callFactory;
    }

    public String getUserAgent() {
      return userAgent;
    }
  }
}

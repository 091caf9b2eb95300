// Stand-in for media3's DefaultDataSourceFactory: a data source factory that keeps its context and
// user agent.
package androidx.media3.datasource;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
  private final Context context;
  private final String userAgent;

  public DefaultDataSourceFactory(Context context, String userAgent) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    this.userAgent = userAgent;
  }

  public Context getContext() {
    return context;
  }

  public String getUserAgent() {
    return userAgent;
  }
}

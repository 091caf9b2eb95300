// Stand-in for androidx.media3's DefaultDataSource: its factory keeps the context and the upstream factory.
package androidx.media3.datasource;

import android.content.Context;

public final class DefaultDataSource {
  private DefaultDataSource() {}

  /**
   * Builds no data source, unlike the library's, which wraps the upstream factory.
   */
  public static final class Factory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public Factory(Context context, DataSource.Factory baseDataSourceFactory) {
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      this.baseDataSourceFactory = baseDataSourceFactory;
    }

    public Context getContext() {
      return context;
    }

    public DataSource.Factory getBaseDataSourceFactory() {
      return baseDataSourceFactory;
    }
  }
}

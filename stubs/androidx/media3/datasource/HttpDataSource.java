// Stand-in for media3's HttpDataSource: only its failure type, which the app tells apart.
package androidx.media3.datasource;

import java.io.IOException;

public interface HttpDataSource extends DataSource {
  class HttpDataSourceException extends IOException {
    public HttpDataSourceException(String message) {
      super(message);
    }
  }
}

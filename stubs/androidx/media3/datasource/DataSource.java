// Stand-in for androidx.media3's DataSource: only the factory type that data source factories share.
package androidx.media3.datasource;

public interface DataSource {
  interface Factory {
  }
}

// Stand-in for a data-loading library's Resource under its obfuscated package: one state of a load (loading, a success with its data or with none, an error with its cause).
package N7;

public final class Resource<T> {
  private final boolean successful;
  private final T data;
  private final Throwable error;

  private Resource(boolean successful, T data, Throwable error) {
    this.successful = successful;
    this.data = data;
    this.error = error;
  }

  /** A load under way: neither data nor an error. */
  public static <T> Resource<T> loading() {
    return new Resource<>(false, null, null);
  }

  public static <T> Resource<T> success(T data) {
    return new Resource<>(true, data, null);
  }

  /** A load that succeeded with no data to show. */
  public static Resource<Object> success() {
    return new Resource<>(true, null, null);
  }

  public static <T> Resource<T> error(Throwable error) {
    return new Resource<>(false, null, error);
  }

  public boolean isSuccessful() {
    return successful;
  }

  public T getData() {
    return data;
  }

  public Throwable getError() {
    return error;
  }
}

// Stand-in for OkHttp's MediaType under its obfuscated name: wraps the real okhttp3.MediaType; x_2.e.a(text) parses one.
package hh;

public final class x_2 {
  public static final a_2 e = new a_2();

  private final okhttp3.MediaType mediaType;

  private x_2(okhttp3.MediaType mediaType) {
    this.mediaType = mediaType;
  }

  okhttp3.MediaType mediaType() {
    return mediaType;
  }

  /** The companion: a() is MediaType.get, which throws on a malformed type. */
  public static final class a_2 {
    private a_2() {}

    public x_2 a(String mediaType) {
      return new x_2(okhttp3.MediaType.get(mediaType));
    }
  }
}

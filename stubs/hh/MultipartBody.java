// Stand-in for OkHttp's MultipartBody under the obfuscated package Java code imports it from: Part wraps a real okhttp3 part.
package hh;

public final class MultipartBody {
  private MultipartBody() {}

  public static final class Part {
    private final okhttp3.MultipartBody.Part part;

    public Part(okhttp3.MultipartBody.Part part) {
      this.part = part;
    }
  }
}

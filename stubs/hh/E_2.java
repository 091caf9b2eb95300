// Stand-in for OkHttp's ResponseBody under its obfuscated name: an okhttp3.ResponseBody reading from the real body it wraps.
package hh;

import okio.BufferedSource;

public class E_2 extends okhttp3.ResponseBody {
  private final okhttp3.ResponseBody body;

  public E_2(okhttp3.ResponseBody body) {
    this.body = body;
  }

  @Override
  public okhttp3.MediaType contentType() {
    return body.contentType();
  }

  @Override
  public long contentLength() {
    return body.contentLength();
  }

  @Override
  public BufferedSource source() {
    return body.source();
  }
}

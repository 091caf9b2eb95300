// Stand-in for OkHttp's RequestBody under its obfuscated name: an okhttp3.RequestBody; b() makes one from text like RequestBody.create.
package hh;

import java.io.IOException;

import okio.BufferedSink;

public abstract class C_2 extends okhttp3.RequestBody {
  public static C_2 b(x_2 mediaType, String content) {
    final okhttp3.RequestBody body =
        okhttp3.RequestBody.create(content, mediaType == null ? null : mediaType.mediaType());
    return new C_2() {
      @Override
      public okhttp3.MediaType contentType() {
        return body.contentType();
      }

      @Override
      public long contentLength() throws IOException {
        return body.contentLength();
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
      }
    };
  }
}

// Stand-in for OkHttp's ResponseBody under the obfuscated package Java code imports it from: the same wrapper as E_2.
package hh;

public class ResponseBody extends E_2 {
  public ResponseBody(okhttp3.ResponseBody body) {
    super(body);
  }
}

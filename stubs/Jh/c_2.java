// Stand-in for an outside library's value receiver under its obfuscated name (b = accept a value, possibly null).
package Jh;

public interface c_2 {
  void b(Object value);
}

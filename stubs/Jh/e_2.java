// Stand-in for an outside library's value source under its obfuscated name (a = hand its value to a receiver).
package Jh;

public interface e_2 {
  void a(c_2 target);
}

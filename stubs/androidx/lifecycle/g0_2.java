// Stand-in for androidx.lifecycle's ViewModelProvider under its obfuscated name; c_2 is its Factory.
package androidx.lifecycle;

public final class g0_2 {
  private g0_2() {
  }

  public interface c_2 extends ViewModelProvider.Factory {
  }
}

// Stand-in for Kotlin's kotlin.jvm.functions.Function0 under its obfuscated name: a function of no arguments.
package Te;

public interface a_2<R> {
  R invoke();
}

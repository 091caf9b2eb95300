// Stand-in for RxRelay's Relay under its obfuscated package: an Observable that is also a Consumer; the real rxrelay2 Relay underneath.
package D5;

public abstract class Relay<T> extends com.jakewharton.rxrelay2.Relay<T> {
}

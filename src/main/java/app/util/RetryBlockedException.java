/*
 * Extends Throwable directly, so catch (Exception) will not catch it.
 */
package app.util;

public final class RetryBlockedException extends Throwable {

  public RetryBlockedException() {
    super("Test retry blocker");
  }
}

/*
 * Read access to a session: a token, a display name and five status flags.
 */
package app.util;

public interface UserSession {

  String getToken();

  String getDisplayName();

  boolean isSignedIn();

  boolean isLocked();

  boolean isActive();

  boolean isVerified();

  boolean isPending();
}

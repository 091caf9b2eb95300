/*
 * A stateless Action2 value shared through INSTANCE, the only instance the private constructor
 * lets this class create.
 */
package app.contacts;

import androidx.annotation.NonNull;

import actions.Action2;

public final class ContactsAction implements Action2 {
  public static final ContactsAction INSTANCE = new ContactsAction();
  private ContactsAction() {}

  /**
   * Every ContactsAction counts as equal, so hashCode returns one fixed value to stay consistent
   * with equals.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else return object instanceof ContactsAction;
  }

  @Override
  public int hashCode() {
    return -1590554760;
  }

  @NonNull
  @Override
  public String toString() {
    return "ContactsAction";
  }
}

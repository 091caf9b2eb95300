/*
 * Contract for items that expose a string id and name.
 */
package app.members.model;

public interface NamedItem {
  public abstract String getId();

  public abstract String getName();
}

package app.tristate;

/**
 * A three-valued flag: unknown, yes or no.
 */
public enum TriState {
  /**
   * The value has not been determined.
   */
    UNKNOWN,

  /**
   * An enum constant indicating Yes.
   */
    YES,

  /**
   * An enum constant indicating No.
   */
    NO }

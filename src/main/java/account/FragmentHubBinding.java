package account;

/**
 * An account's status as the login methods response names it in account_status and next_status.
 * Each status is a single instance.
 */
public abstract class FragmentHubBinding {
  private final String status;

  FragmentHubBinding(String status) {
    this.status = status;
  }

  public String getStatus() {
    return status;
  }

  /** A confirmed account. */
  public static final class AdminChangeEvent extends FragmentHubBinding {
    public static final AdminChangeEvent INSTANCE = new AdminChangeEvent();

    private AdminChangeEvent() {
      super("confirmed");
    }
  }

  /** An account that still has to be verified. */
  public static final class Verify extends FragmentHubBinding {
    public static final Verify INSTANCE = new Verify();

    private Verify() {
      super("verify");
    }
  }

  /** An account waiting for a place. */
  public static final class WaitingList extends FragmentHubBinding {
    public static final WaitingList INSTANCE = new WaitingList();

    private WaitingList() {
      super("waiting_list");
    }
  }

  /** An account brought in by an import. */
  public static final class Imported extends FragmentHubBinding {
    public static final Imported INSTANCE = new Imported();

    private Imported() {
      super("imported");
    }
  }
}

package resources;

/**
 * Layouts of the share box's recipient chips.
 */
public final class LayoutIds {
  public static int contactChipItem = R.layout.contact_chip_item;
}

// Stand-in for Markwon's CoreProps: the props the core nodes set before their span factories run.
package markup;

public final class CoreProps {
  public static final Prop<String> LINK_DESTINATION = Prop.of("link-destination");
  public static final Prop<Integer> HEADING_LEVEL = Prop.of("heading-level");
  public static final Prop<Boolean> LIST_ITEM_ORDERED = Prop.of("list-item-ordered");
  /** The number text of an ordered item, e.g. "2.". */
  public static final Prop<String> ORDERED_LIST_ITEM_NUMBER = Prop.of("ordered-list-item-number");
  /** How many bullet lists hold a bullet item, from 0. */
  public static final Prop<Integer> BULLET_LIST_ITEM_LEVEL = Prop.of("bullet-list-item-level");

  private CoreProps() {
  }
}

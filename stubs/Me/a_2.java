// Stand-in for kotlin.enums.EnumEntries: the read-only list of an enum's constants in declaration order.
package Me;

import java.util.List;

public interface a_2<E extends Enum<E>> extends List<E> {
}

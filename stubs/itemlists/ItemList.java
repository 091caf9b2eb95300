// Stand-in for the editor SDK's item list under the package name the preset setup imports: the items a config panel offers, in order.
package itemlists;

import java.util.ArrayList;

public class ItemList<T> extends ArrayList<T> {
}

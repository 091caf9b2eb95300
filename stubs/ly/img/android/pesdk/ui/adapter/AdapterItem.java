// Stand-in for the editor SDK's AdapterItem: one entry of an editor list, known by id and shown by name.
package ly.img.android.pesdk.ui.adapter;

public abstract class AdapterItem {
  private final String id;
  private final String name;

  protected AdapterItem(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }
}

// Stand-in for the editor SDK's GL state value (obfuscated package): one int state, kept as an index.
package state;

public abstract class StateHolderBase {
  private int index;

  protected void setIndex(int index) {
    this.index = index;
  }

  public int getIndex() {
    return index;
  }
}

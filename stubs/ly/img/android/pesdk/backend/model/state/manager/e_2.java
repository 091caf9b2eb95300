// Stand-in for the editor SDK's layer settings listener under its obfuscated name: told each event of the settings.
package ly.img.android.pesdk.backend.model.state.manager;

public interface e_2 {
  void p(String event);
}

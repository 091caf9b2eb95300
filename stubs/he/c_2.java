// Stand-in for Hilt's HiltViewModelFactory: c_3 is the entry point a view-model component implements; the app names only its type.
package he;

public final class c_2 {
  private c_2() {}

  public interface c_3 {
  }
}

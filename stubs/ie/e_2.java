// Stand-in for Hilt's ComponentSupplier: get() builds the application component.
package ie;

public interface e_2 {
  Object get();
}

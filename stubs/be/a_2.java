// Stand-in for Hilt's EntryPoints under its obfuscated name: a(component, entryPoint) is EntryPoints.get.
package be;

import dagger.hilt.EntryPoints;

public final class a_2 {
  private a_2() {}

  public static <T> T a(Object component, Class<T> entryPoint) {
    return EntryPoints.get(component, entryPoint);
  }
}

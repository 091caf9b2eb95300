/*
 * Abstract factory type whose create method always returns a new DefaultRendererFactory.
 */
package app.image3;

public abstract class RendererFactory {

  public static RendererFactory create() {
    return new DefaultRendererFactory();
  }
}

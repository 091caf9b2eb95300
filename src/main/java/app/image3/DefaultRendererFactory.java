/*
 * Package-private concrete RendererFactory that adds nothing of its own; RendererFactory.create
 * returns it.
 */
package app.image3;

class DefaultRendererFactory extends RendererFactory {

}

// Stand-in for the editor SDK's GlRect: a quad over a rectangle of the render target; there is no GPU here.
package ly.img.android.opengl.canvas

class GlRect : GlLayerRect()

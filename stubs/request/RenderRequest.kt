// Stand-in for the editor SDK's render request under the other package the layers import it from.
package request

typealias RenderRequest = render.RenderRequest

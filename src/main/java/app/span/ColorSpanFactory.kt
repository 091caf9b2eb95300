/*
 * Markwon span factory that returns a new ColorSpan with the same fixed colors on every call,
 * ignoring configuration and props.
 */
package app.span

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class ColorSpanFactory(private val color: Int, private val backgroundColor: Int): SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any? {
        return ColorSpan(color, backgroundColor)
    }
}

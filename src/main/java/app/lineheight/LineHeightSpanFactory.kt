/*
 * Returns a new LineHeightBlockSpan on every call, built from the fixed line height and the
 * configuration's Markwon theme.
 */
package app.lineheight

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

class LineHeightSpanFactory(
    private val lineHeight: Int,
) : SpanFactory {

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        return LineHeightBlockSpan(lineHeight, configuration.theme())
    }
}

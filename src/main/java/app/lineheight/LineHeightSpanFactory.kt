package app.lineheight

import se.g_2
import se.r_2
import se.u_2

class LineHeightSpanFactory(
    private val lineHeight: Int,
) : u_2 {

    /**
     * A new span is built on every call, so nodes never share a span instance.
     */
    override fun a(configuration: g_2, props: r_2): Any {
        return LineHeightBlockSpan(lineHeight, configuration.e())
    }
}

package app.span

import se.g_2
import se.r_2
import se.u_2

class ColorSpanFactory(private val color: Int, private val backgroundColor: Int): u_2 {
    /**
     * Every call returns a new span, and the configuration and props are ignored.
     */
    override fun a(configuration: g_2, props: r_2): Any? {
        return ColorSpan(color, backgroundColor)
    }
}

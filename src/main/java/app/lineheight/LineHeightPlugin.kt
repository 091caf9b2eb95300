package app.lineheight

import Fh.x_2
import se.a_2
import se.j_2

/**
 * Every x_2 node gets a span built from this one fixed lineHeight.
 */
class LineHeightPlugin(private val lineHeight: Int) : a_2() {

    override fun a(builder: j_2.a_2) {
        builder.b(
            x_2::class.java,
            LineHeightSpanFactory(lineHeight),
        )
    }
}

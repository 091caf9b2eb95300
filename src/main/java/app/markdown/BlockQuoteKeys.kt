/*
 * Holds the render-prop key that SpacingPlugin writes and ColorPlugin reads.
 */
package app.markdown

import markup.Prop

val blockQuoteParentKey: Prop<Boolean> = Prop.of("block_quote_parent")

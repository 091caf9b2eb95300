// Stand-in for Markwon's MarkwonTheme under its own name: the same theme as te.c_2, which the spans are built with.
package io.noties.markwon.core

typealias MarkwonTheme = te.c_2

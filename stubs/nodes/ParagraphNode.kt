// Stand-in for commonmark's Paragraph node under its readable name: the same class as org.commonmark.node.Paragraph.
package nodes

import org.commonmark.node.Paragraph

typealias ParagraphNode = Paragraph

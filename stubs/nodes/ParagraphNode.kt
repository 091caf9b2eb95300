// Stand-in for commonmark's Paragraph node under its readable name: the same class as Fh.x_2.
package nodes

typealias ParagraphNode = Fh.x_2

// Stand-in for commonmark's Paragraph node: the node type a span factory is registered for.
package Fh;

public class x_2 {
}

// Stand-in for Markwon's RenderProps: the properties a span factory is given while a node renders.
package io.noties.markwon;

public class RenderProps {
}

// Stand-in for Markwon's MarkwonTheme: the theme spans are built with.
package te;

public class c_2 {
}

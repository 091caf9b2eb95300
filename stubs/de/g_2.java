// Stand-in for Hilt's ViewWithFragmentComponent: the marker interface a generated component of that scope implements.
package de;

public interface g_2 {
}

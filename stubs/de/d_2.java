// Stand-in for Hilt's ServiceComponent: the marker interface a generated component of that scope implements.
package de;

public interface d_2 {
}

// Stand-in for Hilt's ActivityRetainedComponent: the marker interface a generated component of that scope implements.
package de;

public interface b_2 {
}

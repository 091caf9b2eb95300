// Stand-in for Hilt's ViewModelComponent: the marker interface a generated component of that scope implements.
package de;

public interface f_2 {
}

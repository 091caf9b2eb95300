// Stand-in for Hilt's ViewModelComponent: the marker interface a generated component of that scope implements.
package dagger.hilt.android.components;

public interface ViewModelComponent {
}

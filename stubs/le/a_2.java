// Stand-in for Hilt's GeneratedComponent: marker for the component classes the app declares.
package le;

public interface a_2 {
}

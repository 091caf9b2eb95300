// Stand-in for Hilt's GeneratedComponentManagerHolder: an application, activity, fragment, view or service that owns a component.
package le;

public interface c_2 extends b_2<Object> {
}

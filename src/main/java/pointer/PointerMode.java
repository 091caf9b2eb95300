/*
 * The two modes passed to PointerListener callbacks: gesture or method.
 */
package pointer;

public enum PointerMode {
	GESTURE,
	METHOD
}

// Stand-in for androidx.recyclerview's DefaultItemAnimator.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}

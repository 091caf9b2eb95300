package app.ui.base;

/**
 * Marker for a view that a presenter drives.
 */
public interface MvpView {
}

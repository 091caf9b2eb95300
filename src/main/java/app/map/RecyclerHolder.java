/*
 * Adds a RecyclerView to TextHolder's primary and secondary text views.
 */
package app.map;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerHolder extends TextHolder {
    RecyclerView getRecyclerView();
}

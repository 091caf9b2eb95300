/*
 * Exposes only a RecyclerView, without the text views that RecyclerHolder adds.
 */
package app.map;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerHolderBase {

    RecyclerView getRecyclerView();
}

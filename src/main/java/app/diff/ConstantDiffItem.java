package app.diff;

import com.welleno.android.core.data.model.ui.base.DiffItem;

/** A diff item whose id is always the same constant. */
public final class ConstantDiffItem implements DiffItem {
  @Override
  public long diffId() {
    // Every instance returns this same id, and therefore the same diffHash.
    return 123241L;
  }

  @Override
  public int diffHash() {
    return Long.hashCode(diffId());
  }
}

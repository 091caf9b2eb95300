/*
 * Chip data: id, display name, initials and photo id, plus boxed Boolean flags that may be null.
 */
package com.welleno.android.ui.feed.altefen.chips;

import com.welleno.android.core.data.model.ui.IdItem;

public interface ShareChip extends IdItem {
  @Override
  String getId();

  String getDisplayName();

  String getInitials();

  String getProfilePhotoId();

  Boolean isMember();

  Boolean getCanFeature();
}

/*
 * Declares, on top of BlinkDao for SectionEntity, a section lookup by id and a deleted-section
 * cleanup returning an int.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.folder.SectionEntity;

public abstract class SectionDao extends BlinkDao<SectionEntity> {

    public abstract SectionEntity getSection(String id);

    public abstract int cleanupDeletedSections();
}

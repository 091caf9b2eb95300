/*
 * Declares three bulk operations on section_state_meta rows, which SectionStateMetaDao_Impl
 * carries out as SQL.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.folder.SectionStateMeta;

public abstract class SectionStateMetaDao extends BlinkDao<SectionStateMeta> {
    public abstract int delete(String identifier);

    public abstract int deleteSectionStateMeta(String entityId, String identifier);

    public abstract int markDirty();

}

/*
 * Counts sessions per week: incrementSession looks up the week-and-year row, then writes it back
 * with totalCount raised by one, or creates it with a count of 1.
 */
package com.welleno.android.core.data.local.dao;

import app.social.SessionEntity;

public abstract class SessionDao extends BlinkDao<SessionEntity> {
    public final void incrementSession(int weekOfYear, int year) {
        SessionEntity session = getSessionBlocking(weekOfYear, year);
        if (session != null) {
            session.setTotalCount(session.getTotalCount() + 1);
            insert(session);
        } else {
            session = new SessionEntity(1, weekOfYear, year);
            insert(session);
        }
    }

    public abstract SessionEntity getSessionBlocking(int weekOfYear, int year);
}

package com.welleno.android.core.data.local.dao;

import app.reports4.UserReportEntity;

import com.welleno.android.core.data.model.ui.reports.UserReport;

import java.util.List;

/**
 * DAO for the users attached to reports. unknownUsers lists the user ids that have no users row.
 */
public abstract class UserReportDao extends BlinkDao<UserReportEntity> {

  public abstract List<UserReportEntity> getUserReportsBlocking();

  public abstract List<UserReport> getUserReportsBlocking(String reportId);

  public abstract List<String> unknownUsers();
}

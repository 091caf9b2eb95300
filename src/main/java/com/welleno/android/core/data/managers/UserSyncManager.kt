package com.welleno.android.core.data.managers

/**
 * The part of the data layer that keeps the stored users in step with the server.
 */
interface UserSyncManager : DaoProvider

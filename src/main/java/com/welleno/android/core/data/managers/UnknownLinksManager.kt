/*
 * Resolves unknown links by sorting their ids into users, groups and aliases, then syncing all
 * three kinds in parallel. The result re-emits the original link list once the syncs report back.
 * syncUnknownLinksInBackground subscribes for its side effects and only logs the outcome.
 */
package com.welleno.android.core.data.managers

import android.annotation.SuppressLint
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import logging.Logger

interface UnknownLinksManager : UserSyncManager, SessionProvider, GroupRepository, AliasManager, SilentRunner {

    @SuppressLint("CheckResult")
    fun syncUnknownLinksInBackground(unknownLinks: List<UnknownLinks>) {

        syncUnknownLinks(unknownLinks).subscribe(
            Consumer {

                Logger.log.info("Unknown Links synced")
            },
            Consumer { throwable ->

                Logger.log.error(throwable, "Unknown Links failed to sync")
            },
            Action {

                Logger.log.info("Unknown Links stream complete")
            })
    }

    fun syncUnknownLinks(
        unknownLinks: List<UnknownLinks>,
        isSilent: Boolean = true
    ): Observable<List<UnknownLinks>> {
        val unknownIds = groupUnknownLinkIds(unknownLinks)
        // zip pairs the nth emissions of the three streams, so the list is emitted as many times
        // as the stream with the fewest emissions. An error from any one of them fails the whole
        // result.
        return Observables.zip(
            syncUnknownUsers(unknownIds.users.toList(), isSilent),
            syncUnknownGroups(unknownIds.groups.toList(), isSilent),
            syncAliasIds(unknownIds.aliases.toList(), isSilent)
        ) { _, _, _ ->
            unknownLinks
        }.doOnError {
            Logger.log.error(it, "error")
        }
    }

    /**
     * Each link is tested as a user first, then as an alias, and anything else is treated as a
     * group. Group links contribute their groupIds list rather than their id, and links with null
     * ids are skipped.
     */
    fun groupUnknownLinkIds(unknownLinks: List<UnknownLinks>): UnknownLinkIds {
        val userIds = mutableListOf<String>()
        val groupIds = mutableListOf<String>()
        val aliasIds = mutableListOf<String>()

        unknownLinks.forEach {
            if (it.isUser()) {
                it.id?.let { id ->
                    userIds.add(id)
                }
            } else if (it.isAlias()) {
                it.id?.let { id ->
                    aliasIds.add(id)
                }
            } else {
                it.groupIds?.let { ids ->
                    groupIds.addAll(ids)
                }
            }
        }

        // Converting to sets removes repeated ids, so each id is requested once.
        return UnknownLinkIds(userIds.toSet(), groupIds.toSet(), aliasIds.toSet())
    }
}

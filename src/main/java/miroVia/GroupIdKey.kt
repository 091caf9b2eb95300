/*
 * Wraps a group id string so it can be passed where an EventId is expected.
 */
package miroVia

import actions.EventId

class GroupIdKey(val groupId: String) : EventId

/*
 * Turns a flow of page indices into view-model events by wrapping each collected index in a
 * PageSelected event.
 */
package app.stories2

import kotlinx.coroutines.flow.FlowCollector
import talbelor.TalbeLorEvent

internal class PageIndexEmitter(
  private val handleViewModelEvent: (event: TalbeLorEvent) -> Unit,
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    handleViewModelEvent(TalbeLorEvent.PageSelected(value))
  }
}

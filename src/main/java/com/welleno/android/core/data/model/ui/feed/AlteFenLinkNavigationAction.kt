/*
 * Pairs a selected text range with optional link text and url as an Action.
 */
package com.welleno.android.core.data.model.ui.feed

import actions.Action
import ranges.SelectionRange

class AlteFenLinkNavigationAction(
  val selection: SelectionRange,
  val text: String? = null,
  val url: String? = null
) : Action

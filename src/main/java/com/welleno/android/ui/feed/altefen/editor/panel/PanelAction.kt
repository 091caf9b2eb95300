/*
 * A closed set of formatting commands that the editor panels emit through a relay; most carry no
 * data, while the bullet, size and subheading actions carry an integer, and the subheading level
 * cannot be read outside the class.
 */
package com.welleno.android.ui.feed.altefen.editor.panel

sealed class PanelAction {
  class BulletAction(val style: Int) : PanelAction()
  class NumberedListAction : PanelAction()
  class HeadingAction : PanelAction()
  // Action for selecting a text style level
  class SizeAction(val size: Int) : PanelAction()
  class SubheadingAction(private val level: Int) : PanelAction()
  class StrikeAction() : PanelAction()
  class BoldAction : PanelAction()
  class ItalicAction : PanelAction()
  class UnderlineAction : PanelAction()
  class LinkAction : PanelAction()
  class ReservedAction : PanelAction()
  class MoreAction : PanelAction()
  class DismissAction : PanelAction()
  class ImageAction : PanelAction()
  class Refresh : PanelAction()
}

// Stand-in for the editor SDK's tool panel entry under the package name the preset setup imports: the same entry as toolpanel's.
package toolpanels

typealias ToolPanelEntry = toolpanel.ToolPanelEntry

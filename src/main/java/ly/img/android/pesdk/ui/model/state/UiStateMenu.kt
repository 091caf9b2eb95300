/*
 * Keeps the editor's stack of open tool panels and announces every change to it as named string
 * events through triggerOnStateChangedListener. onAttached must run first: it creates toolStack
 * and puts the root tool, taken from rootToolId, at index 0. pushTool adds a tool on top,
 * replaceTool clears everything above the root before adding one, and leaveTool and resetToolStack
 * pop entries. Each of these keeps the root entry at index 0. Mutations send TOOL_STACK_CHANGED
 * before the matching ENTER_TOOL or LEAVE_TOOL event, and leaveTool and resetToolStack add
 * ENTER_GROUND when back at the root.
 */
package ly.img.android.pesdk.ui.model.state

import android.util.Log
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import toolpanel.ToolPanelEntry

class UiStateMenu : ImglyState() {
    companion object

    /**
     * When null, rootToolId falls back to the main menu id; it is read only in onAttached, so
     * setting it later does not rebuild an existing stack.
     */
    private var currentRootToolId: String? = null
    /**
     * Stops a second resetToolStack from running while one is already popping entries, for example
     * when a detach callback or listener calls it again.
     */
    private var resetting: Boolean = false
    /**
     * Reading this before onAttached throws, because lateinit has no value until then.
     */
    lateinit var toolStack: ToolStack
        private set
    /**
     * Resolved lazily on first use, so the lookup happens after the state is attached rather than
     * during construction.
     */
    private val progressState: ProgressState by lazy { getStateModel(ProgressState::class.java) }

    /**
     * The active panel is the last element; on an empty stack (root panel could not be created)
     * this throws an index exception.
     */
    val activePanel: AbstractToolPanel
        get() = toolStack[toolStack.size - 1].toolPanel
    val activeToolData: ToolPanelEntry
        get() = toolStack[toolStack.size - 1].panelData
    /**
     * Also true for an empty stack, since the check is size <= 1.
     */
    val isAtRoot: Boolean
        get() = toolStack.size <= 1
    val rootToolIdOrNull: String?
        get() = currentRootToolId
    val rootToolId: String
        get() = this.currentRootToolId ?: "imgly_tool_mainmenu"

    fun getTopEntry(): ToolEntry {
        return toolStack[toolStack.size - 1]
    }

    /**
     * Returns the entry directly below the given panel in the stack, or null if there is none.
     */
    fun findEntryBefore(toolPanel: AbstractToolPanel): ToolEntry? {
        // indexOfFirst gives -1 when the panel is absent, so the lookup uses -2 and getOrNull
        // returns null; for the root at 0 it uses -1, also null. Example: [main, filter, adjust]
        // with adjust returns the filter entry.
        return toolStack.getOrNull(toolStack.indexOfFirst { it.toolPanel == toolPanel } - 1)
    }

    fun leaveTool(revertState: Boolean) {
        if (toolStack.size > 1) {
            val last = getTopEntry()
            if (last.toolPanel.canDetach()) {
                // Sent before removal so listeners still see the leaving tool on top.
                triggerOnStateChangedListener(if (revertState) "UiStateMenu.CANCEL_AND_LEAVE" else "UiStateMenu.ACCEPT_AND_LEAVE")
                toolStack.remove(last)
                last.toolPanel.detach(revertState)
                if (revertState) {
                    // Runs after detach(revertState), so the panel restores its changes only once
                    // it is out of the stack.
                    last.toolPanel.revertChanges()
                }
                last.toolPanel.onDetach()
                triggerOnStateChangedListener("UiStateMenu.TOOL_STACK_CHANGED")
                triggerOnStateChangedListener(if (revertState) "UiStateMenu.LEAVE_AND_REVERT_TOOL" else "UiStateMenu.LEAVE_TOOL")
                // Entering ground is only announced when the pop leaves just the root.
                if (toolStack.size == 1) {
                    triggerOnStateChangedListener("UiStateMenu.ENTER_GROUND")
                }
            } else {
                // The stack stays unchanged; the panel itself decides how to react to the refused
                // leave.
                last.toolPanel.onDetachPrevented(revertState)
            }
        }
    }

    fun onAcceptClicked() {
        triggerOnStateChangedListener("UiStateMenu.ACCEPT_CLICKED")
    }

    fun onCancelClicked() {
        triggerOnStateChangedListener("UiStateMenu.CANCEL_CLICKED")
    }

    /**
     * Notifies the close listeners if nothing is being processed
     */
    fun onCloseClicked() {
        // Ignored while ProgressState reports processing, so a close cannot start during an export
        // or similar work.
        if (!progressState.isProcessing) {
            triggerOnStateChangedListener("UiStateMenu.CLOSE_CLICKED")
        }
    }

    /**
     * Notifies the save listeners if nothing is being processed
     */
    fun onSaveClicked() {
        if (!progressState.isProcessing) {
            triggerOnStateChangedListener("UiStateMenu.SAVE_CLICKED")
        }
    }

    /**
     * A selected layer with a tool id swaps its tool in above the root; a selected layer without
     * one leaves the stack as is; no selection returns to the root.
     */
    fun onLayerSelected(listSettings: LayerListSettings) {
        val settings = listSettings.selectedLayer
        if (settings != null) {
            val toolId = settings.layerToolId
            if (toolId != null) {
                replaceToolById(toolId)
            }
        } else {
            resetToolStack()
        }
    }

    /**
     * Fast way to reset the UI to root state
     */
    fun resetToolStack() {
        if (toolStack.size > 1 && !resetting) {
            resetting = true
            var isActionUp = true
            // Pops from the top down to index 1, keeping the root. Example: size 3 gives i = 2, 1,
            // removing two entries. Only detach(false) is called here, not revertChanges or
            // onDetach.
            for (i in toolStack.size - 1 downTo 1) {
                val aktPanel = toolStack.removeLastOrNull()
                aktPanel?.toolPanel?.detach(false)
                // The size > 1 guard ensures at least one pass, so isActionUp is false afterwards
                // and LEAVE_TOOL is what gets sent.
                isActionUp = false
            }
            triggerOnStateChangedListener("UiStateMenu.TOOL_STACK_CHANGED")
            triggerOnStateChangedListener(if (isActionUp) "UiStateMenu.ENTER_TOOL" else "UiStateMenu.LEAVE_TOOL")
            triggerOnStateChangedListener("UiStateMenu.ENTER_GROUND")
            resetting = false
        }
    }

    /**
     * Removes all entries above the root and puts the given tool on top of it.
     */
    fun replaceTool(newTool: ToolPanelEntry) {
        val last = getTopEntry()
        // Asking for the tool already on top only refreshes that panel instead of rebuilding it.
        if (last.panelData != newTool) {
            // Stays true only when the stack held just the root and the loop did not run. [main]
            // replaced with filter sends ENTER_TOOL; [main, a, b] removes b and a, then sends
            // LEAVE_TOOL.
            var isActionUp = true
            for (i in toolStack.size - 1 downTo 1) {
                val aktPanel = toolStack.removeAt(i)
                aktPanel.toolPanel.detach(false)
                isActionUp = false
            }
            // If the panel cannot be created, addTool returns false and the stack is left at the
            // root, yet the events below still fire.
            toolStack.addTool(newTool)
            triggerOnStateChangedListener("UiStateMenu.TOOL_STACK_CHANGED")
            triggerOnStateChangedListener(if (isActionUp) "UiStateMenu.ENTER_TOOL" else "UiStateMenu.LEAVE_TOOL")
        } else {
            last.toolPanel.refresh()
        }
    }

    fun replaceToolById(toolId: String) {
        // An id with no entry falls back to a full reset to the root.
        val newTool = UiState.findToolPanelEntry(toolId)
        if (newTool != null) {
            replaceTool(newTool)
        } else {
            resetToolStack()
        }
    }

    fun pushTool(newTool: ToolPanelEntry) {
        val last = getTopEntry()
        // Only the top entry is compared, so the same tool can still sit deeper in the stack.
        if (newTool != last.panelData) {
            toolStack.addTool(newTool)
            triggerOnStateChangedListener("UiStateMenu.TOOL_STACK_CHANGED")
            triggerOnStateChangedListener("UiStateMenu.ENTER_TOOL")
        } else {
            triggerOnStateChangedListener("UiStateMenu.REFRESH_PANEL")
        }
    }

    fun pushToolById(toolId: String) {
        val newTool = UiState.findToolPanelEntry(toolId)
        if (newTool != null) {
            pushTool(newTool)
        } else {
            resetToolStack()
        }
    }

    fun setRootToolId(rootToolId: String?) {
        this.currentRootToolId = rootToolId
    }

    override fun onAttached(stateHandler: StateHandler) {
        super.onAttached(stateHandler)
        // Loaded before the root entry is looked up below.
        loadStateClass("ly.img.android.pesdk.ui.model.state.UiConfigMainMenu")
        toolStack = ToolStack(stateHandler)
        // The !! throws if no entry exists for the root tool id.
        toolStack.addTool(UiState.findToolPanelEntry(rootToolId)!!)
        triggerOnStateChangedListener("UiStateMenu.TOOL_STACK_CHANGED")
        triggerOnStateChangedListener("UiStateMenu.ENTER_TOOL")
    }

    /**
     * Stack list whose addTool builds the panel from the entry with the shared StateHandler; if
     * the entry yields no panel it logs an error, adds nothing and returns false.
     */
    class ToolStack(private val stateHandler: StateHandler) : ArrayList<ToolEntry>() {
        fun addTool(panelData: ToolPanelEntry): Boolean {
            var wasAdded = false
            val panel = panelData.createToolPanel(stateHandler)
            if (panel != null) {
                wasAdded = super.add(ToolEntry(panelData, panel))
            } else {
                Log.e("IMGLY", "Panel class not found, you may not have included the package")
            }
            return wasAdded
        }
    }

    /**
     * Pairs a tool's configuration entry with the panel instance created from it.
     */
    class ToolEntry(@JvmField val panelData: ToolPanelEntry, @JvmField val toolPanel: AbstractToolPanel)
}

/*
 * Adapter delegate that renders Tasks list items as a branded tasks card showing the total task
 * count. On bind it picks the content the card opens: a single unread mandatory read comes first,
 * then a single outstanding survey, otherwise the Idle state. The chosen state is captured in the
 * click listener and handed to the owner's handler.
 */
package home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.uistate.ContentState
import app.uistate.DiffListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderItem
import app.home.DrawableIds2
import com.welleno.android.feature.home.widget.TasksView
import extensions.loadColorResourceDrawable
import home.tasks.TasksModel
import ui.binding.TasksViewBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TasksAdapter(
    private val brandingService: BrandingColorizer,
    private val clickHandler: (ContentState) -> Unit
) : AbsListItemAdapterDelegate<DiffListItem.Tasks, DiffItem, TasksAdapter.TasksViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is DiffListItem.Tasks
    }

    override fun onCreateViewHolder(parent: ViewGroup): TasksViewHolder {
        val binding = TasksViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return TasksViewHolder(binding).apply {
            container.setBackgroundColor(brandingService.getPrimary())
            // Both backgrounds depend only on branding and resources, so they are set once per
            // holder rather than on every bind.
            tasks.background = container.context.loadColorResourceDrawable(DrawableIds2.tasksBackground, null)
        }
    }

    override fun onBindViewHolder(item: DiffListItem.Tasks, holder: TasksViewHolder, payloads: List<Any>) {
        holder.tasks.setTasksModel(TasksModel(item.tasksUiState.totalCount))
        // Held in a local val so the null check below smart-casts it for
        // FolderItem.fromMandatoryRead.
        val onlyOneUnreadMandatoryRead = item.tasksUiState.mandatoryReadUiState.latestUnreadMandatoryRead
        val targetState: ContentState.Loaded = when {
            // The mandatory read wins when both flags are set. If its flag is set but no latest
            // read exists, control falls through to the survey check.
            item.tasksUiState.hasOnlyOneUnreadMandatoryRead && onlyOneUnreadMandatoryRead != null -> ContentState.Loaded.MandatoryRead(FolderItem.fromMandatoryRead(onlyOneUnreadMandatoryRead))
            // A missing survey id becomes an empty string, which is passed on unchanged.
            item.tasksUiState.hasOnlyOneOutstandingSurvey -> ContentState.Loaded.Survey(item.tasksUiState.surveyUiState.latestSurvey?.id ?: "")
            else -> ContentState.Loaded.Idle
        }

        // targetState is fixed at bind time, so a click uses the state of the item most recently
        // bound to this holder.
        holder.tasks.setOnClickListener { clickHandler(targetState) }
    }

    class TasksViewHolder(
        view: TasksViewBinding
    ) : RecyclerView.ViewHolder(view.root) {
        val container: FrameLayout = view.tasksFrame
        val tasks: TasksView = view.tasksView
    }
}

/*
 * Matches no item at all: isForViewType returns false for every input, so it never binds a view.
 */
package app.questions.adapter

import app.survey.ui2.SurveyListItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import ui.adapters.DiffItemAdapter

/**
 * Delegate that handles no item.
 */
class EmptyAdapter: DiffItemAdapter<SurveyListItem>()
{
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean
    {
        return false
    }
 }

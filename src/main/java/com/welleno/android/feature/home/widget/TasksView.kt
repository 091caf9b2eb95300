/*
 * Masked list-item view that shows the task count, styled with accent-tinted badge and avatar
 * backgrounds and a shape from the tasks style.
 */
package com.welleno.android.feature.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.home.ColorIds
import app.home.DimenIds2
import app.home.DrawableIds2
import app.home.MenuIds
import app.home.StringIds2
import app.home.StyleIds
import app.util.getColor
import app.util.getFloatValue
import app.util.withAlpha
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.ShapeAppearanceModel
import extensions.setImageResourceTinted
import home.tasks.TasksModel
import ui.binding.ListItemBinding

class TasksView : MaskableFrameLayout {
    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundResource(DrawableIds2.tasksBackground)
        // The same style resource serves as both the shape appearance and its overlay.
        shapeAppearanceModel = ShapeAppearanceModel.builder(context, StyleIds.tasksShape, StyleIds.tasksShape).build()
        binding.badge.setImageResourceTinted(DrawableIds2.tasksIcon, getColor(context, ColorIds.accent))

        // One alpha read from a dimension resource tints both the badge and avatar backgrounds, so
        // they stay matched.
        resources.getFloatValue(DimenIds2.tasksBackgroundAlpha).let { alpha ->
            binding.badge.setBackgroundColor(ContextCompat.getColor(context, ColorIds.accent).withAlpha(alpha))
            binding.avatar.setBackgroundColor(ContextCompat.getColor(context, ColorIds.accent).withAlpha(alpha))
        }
    }

    fun setTasksModel(tasksModel: TasksModel) {
        tasksModel.count().run {
            // Counts below 30 use the plural resource, passing the count as both quantity and
            // format argument, so 5 picks the quantity text for 5; 30 or more show one fixed
            // string.
            binding.title.text = if (this < 30) {
                context.resources.getQuantityString(MenuIds.tasksCount, this, this)
            } else {
                context.getString(StringIds2.manyTasks)
            }
        }
    }
}

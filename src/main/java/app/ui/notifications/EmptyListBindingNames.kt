package app.ui.notifications

import app.binding3.AppBarActionsBinding
import app.ui.binding4.EmptyListBinding2

// The notification settings screen reads its views by what they are; the binding names them by place.
internal val EmptyListBinding2.appbar get() = appBar
internal val EmptyListBinding2.content get() = container
internal val EmptyListBinding2.toolbar get() = header
internal val EmptyListBinding2.liveOption get() = listItemTop
internal val EmptyListBinding2.hourlyOption get() = listItemBottom
internal val AppBarActionsBinding.appBarLayout get() = layout
internal val AppBarActionsBinding.leftButton get() = closeButton
internal val AppBarActionsBinding.rightButton get() = actionButton
internal val AppBarActionsBinding.title get() = titleText

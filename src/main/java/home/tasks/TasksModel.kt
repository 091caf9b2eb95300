package home.tasks

/**
 * What the home tasks card shows: the number of outstanding tasks.
 */
class TasksModel(private val total: Int) {
    fun count(): Int = total
}

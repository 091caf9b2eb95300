package department

/** Posted by the edit-profile screen's department row to open the department picker. */
object DepartmentPickerEvent

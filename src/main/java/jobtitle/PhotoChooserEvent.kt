package jobtitle

/** Posted by the edit-profile screen's job title row to open the job title picker. */
object PhotoChooserEvent

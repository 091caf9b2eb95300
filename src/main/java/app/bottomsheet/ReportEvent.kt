package app.bottomsheet

import androidx.fragment.app.Fragment

/**
 * Posted on the event bus to have [fragment] shown.
 */
data class ReportEvent(val fragment: Fragment)

/*
 * Binds the shared date header for feed rows grouped by date; implementers supply brandingService
 * through BrandingProvider. Only the first row of a date (indexAtDate 0) shows the day and the
 * weekday, both in the branding selection colour. Later rows with the same date hide both views.
 */
package feed.adapters

import androidx.appcompat.widget.AppCompatTextView
import app.branding.BrandingProvider
import app.util.dayOfMonthString
import app.util.formatWeekdayOrEmpty
import extensions.setVisible
import org.joda.time.DateTime

interface DateHeaderBinder : BrandingProvider {
    fun bindDate(
        indexAtDate: Int,
        date: DateTime?,
        dateDay: AppCompatTextView,
        dateMonth: AppCompatTextView
    ) {
        dateDay.run {
            setVisible(indexAtDate == 0)
            dateMonth.setVisible(indexAtDate == 0)
            // Text and colour are written only when the views are visible; hidden views keep stale
            // text, but it is not shown.
            if (indexAtDate == 0) {
                dateDay.text = dayOfMonthString(date)
                dateMonth.text = formatWeekdayOrEmpty(date)
                setTextColor(brandingService.getMobileSelection())
                dateMonth.setTextColor(brandingService.getMobileSelection())
            }
        }
    }
}

/*
 * Builds a vertical table from one Section. A header row of column titles comes first, then one
 * horizontal, non-wrapping flex row per data row, with each cell's text taken from the row map's
 * "value" entry. All header and value cells share one cellParams instance, and all rows share one
 * rowParams instance. Because of this, the flex basis set while building headers also applies to
 * the value cells added after them. bindSection is the entry point; it appends views, and it adds
 * nothing when either columns or rows is null.
 */
package app.feed.cards3

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.welleno.android.core.data.model.entity.message.Section

class SectionView(context: Context) : LinearLayout(context)  {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private val rowParams = FlexboxLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    private val cellParams = FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    private val altBackground = ContextCompat.getDrawable(context, R.drawable.alt_row)
    private val plainBackground = ContextCompat.getDrawable(context, R.drawable.rounded)

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT)
    }

    private fun createLabelView(): TextView {
        return inflater.inflate(R.layout.card3_column_cell_layout, this, false) as TextView
    }

    private fun createRow(): FlexboxLayout {
        return FlexboxLayout(context).apply {
            flexDirection = FlexDirection.ROW
            layoutParams = rowParams
            flexWrap = FlexWrap.NOWRAP
        }
    }

    private fun createColumnView(): TextView {
        return inflater.inflate(R.layout.card3_column_layout, this, false) as TextView
    }

    private fun addValueViews(row: List<Map<String, String>>, rowView: FlexboxLayout) {
        row.forEach { column ->
            val cellView = createLabelView()
            // A column map without a "value" key leaves the cell with no text.
            cellView.text = column["value"]
            cellView.layoutParams = cellParams
            rowView.addView(cellView)
        }
    }

    private fun addColumns(section: Section) {
        val columnView = createRow()
        section.columns?.forEach { column ->
            val cell = createColumnView()
            cell.text = column.header
            // The division is integer division done before the float conversion: 3 columns give
            // 33f, 4 give 25f and 7 give 14f. The shared cellParams keeps the last value for every
            // later cell.
            cellParams.flexBasisPercent = 100.div(section.columns?.size ?: 0).toFloat()
            cell.layoutParams = cellParams
            columnView.addView(cell)
        }
        // The header row is added first, so it sits above the data rows that addRows appends.
        addView(columnView)
    }

    private fun applyRowBackground(rowView: FlexboxLayout, section: Section, rowIndex: Int) {
        // Example: with altColor true, rows 1 and 3 get altBackground and rows 0, 2 and 4 get
        // plainBackground. With altColor null or false, every row is plain.
        rowView.background =
            if (section.altColor != null && section.altColor == true && rowIndex % 2 != 0) altBackground else plainBackground
    }

    private fun addRows(section: Section) {
        section.rows?.forEachIndexed { rowIndex, row ->
            val rowView = createRow()
            addValueViews(row, rowView)
            applyRowBackground(rowView, section, rowIndex)
            addView(rowView)
        }
    }

    fun bindSection(section: Section) {
        // Orientation is set before the null check, so the view is vertical even when nothing is
        // added.
        orientation = VERTICAL

        if (section.columns == null || section.rows == null) return

        // Views stack in the order they are added, so the headers must go in before the rows.
        addColumns(section)
        addRows(section)
    }
}

/*
 * Renders a CardSection.Table as a vertical stack of Flexbox rows: one header row with a cell per
 * column, then one row per table row. setTable drives the whole build. Every row reuses one
 * LayoutParams object held in a field, and every cell reuses another, so a value set for one cell
 * applies to all cells. Row backgrounds alternate only when the table asks for it.
 */
package app.feed.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.R
import app.util.getColor
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.welleno.android.core.data.model.remote.feed.sections.CardSection

class TableSectionView(context: Context) : LinearLayout(context) {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private var headerParams: FlexboxLayout.LayoutParams =
        FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.MATCH_PARENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )

    private val alternateBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.table_row_alternate_background)

    private val defaultBackground: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.table_row_background)

    /**
     * One instance shared by all header and body cells. The header loop sets its flexBasisPercent,
     * which the body cells then inherit.
     */
    private var cellParams: FlexboxLayout.LayoutParams

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        cellParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
    }

    private fun createHeaderCell(): TextView {
        return inflater.inflate(R.layout.view_table_cell, this, false) as TextView
    }

    private fun createRowLayout(): FlexboxLayout {
        val subLayout = FlexboxLayout(context)
        subLayout.flexDirection = FlexDirection.ROW
        subLayout.layoutParams = headerParams
        subLayout.flexWrap = FlexWrap.NOWRAP

        return subLayout
    }

    private fun createCell(): TextView {
        return inflater.inflate(R.layout.view_table_header_cell, this, false) as TextView
    }

    private fun addRowValues(
        rows: List<Map<String, String>>,
        subLayout: FlexboxLayout
    ) {
        for (cell in rows) {
            val col = createHeaderCell()
            // Each map is one cell, with its text read from the value key. A map without that key
            // gives a cell with null text.
            col.text = cell["value"]
            col.layoutParams = cellParams
            subLayout.addView(col)
        }
    }

    private fun addHeaderRow(table: CardSection.Table) {
        val subLayout = createRowLayout()

        for (header in table.columns ?: mutableListOf()) {
            val textView = createCell()
            textView.text = header.header
            // Integer division: 3 columns give 100 / 3 = 33, so each column takes 33 percent. The
            // loop runs only when columns is non-empty, so the divisor is never zero here.
            cellParams.flexBasisPercent = (100 / (table.columns?.size ?: 0)).toFloat()
            textView.layoutParams = cellParams
            textView.setBackgroundColor(getColor(context, R.color.table_header_background))
            subLayout.addView(textView)
        }

        addView(subLayout)
    }

    private fun applyRowBackground(
        subLayout: FlexboxLayout,
        table: CardSection.Table,
        index :Int
    ) {
        // Only body rows are counted, the header excluded. With altColor true, indexes 1, 3, 5
        // (the second, fourth and sixth rows) get the alternate drawable and the rest get the
        // default. A null or false altColor gives every row the default.
        subLayout.background = if (table.altColor != null &&
            table.altColor == true &&
            index % 2 != 0
        ) alternateBackground else defaultBackground
    }

    private fun addRows(table: CardSection.Table) {
        for ((index, rows) in (table.rows ?: mutableListOf()).withIndex()) {
            val subLayout = createRowLayout()

            addRowValues(rows, subLayout)
            applyRowBackground(subLayout, table, index)

            addView(subLayout)
        }
    }

    fun setTable(section: CardSection.Table) {

        orientation = VERTICAL
        // A table missing either columns or rows adds nothing. Earlier children are not removed,
        // so a second call appends another table below the first.
        section.columns ?: return
        section.rows ?: return

        addHeaderRow(section)
        addRows(section)
    }
}

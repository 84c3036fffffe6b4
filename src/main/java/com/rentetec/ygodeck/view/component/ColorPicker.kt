/*
 * Builds one oval swatch view per colour from a resource array and holds the selection as a single
 * colour int. Every change to that int goes through one setter that re-marks all swatches. Both
 * the click handlers and the starting attribute use that setter.
 */
package com.rentetec.ygodeck.view.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.rentetec.ygodeck.R

/**
 * A row (or column) of colour swatches; tapping one selects it. cp_colors names an int array of
 * colours (R.array.deck_colors when absent), cp_orientation is horizontal (0) or vertical (1) and
 * cp_selectedColor is the colour selected at start. [color] reads the selection, 0 when none.
 */
class ColorPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * colors and swatches share indexes: swatch i shows colors[i], which the setter relies on when
     * it compares.
     */
    private val colors: IntArray
    private val swatches = mutableListOf<View>()

    var selectedColor: Int = 0
        set(value) {
            field = value
            // If the array holds the same colour twice, both of those swatches get marked.
            swatches.forEachIndexed { i, v -> select(v, colors[i] == value) }
        }

    val color: Int get() = selectedColor

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ColorPicker)
        val colorsId = a.getResourceId(R.styleable.ColorPicker_cp_colors, R.array.deck_colors)
        orientation = if (a.getInt(R.styleable.ColorPicker_cp_orientation, 0) == 1) VERTICAL else HORIZONTAL
        val selected = a.getColor(R.styleable.ColorPicker_cp_selectedColor, 0)
        a.recycle()

        colors = resources.getIntArray(colorsId)
        // Sizes are dp turned into pixels. At density 2.0 a swatch is 64 px square, with 8 px
        // margins on each side.
        val size = (32 * resources.displayMetrics.density).toInt()
        val margin = (4 * resources.displayMetrics.density).toInt()
        colors.forEach { c ->
            val v = View(context)
            v.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(c)
            }
            // Each swatch captures its own colour, so a tap sets that colour instead of an index.
            v.setOnClickListener { selectedColor = c }
            addView(v, LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) })
            swatches.add(v)
        }
        // Assigned only after every swatch exists, so the setter can mark the starting one. With
        // the default of 0, none is marked unless 0 is in the array.
        selectedColor = selected
    }

    private fun select(v: View, selected: Boolean) {
        v.isSelected = selected
        (v.background as GradientDrawable).setStroke(if (selected) (3 * resources.displayMetrics.density).toInt() else 0, Color.WHITE)
    }
}

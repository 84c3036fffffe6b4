/*
 * A field zone slot that shows a card image under a two-line label made of the zone name from the
 * layout attributes and a count from setCount.
 */
package com.rentetec.ygodeck.game

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.GameFieldZoneBinding
import com.rentetec.ygodeck.ext.android.inflater

class FieldZoneView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {
    var bind: GameFieldZoneBinding
    lateinit var label: String

    init { // dynamically create layout
        bind = GameFieldZoneBinding.inflate(context.inflater, this)
        context.obtainStyledAttributes(attrs, R.styleable.FieldZoneView).apply {
            // first styleable attribute holds the zone label
            label = getString(0)!!
            setCount(0)
        }.recycle()
    }

    fun setCount(count:Int) {
        // trimIndent strips the shared indent and the blank first and last lines, so label "Deck"
        // with count 40 becomes "Deck" on one line and "40" on the next.
        bind.label.text = """
      $label
      $count
      """.trimIndent()
    }

    fun reset() {
        bind.card.setImageURI(null as Uri?)
        bind.card.hierarchy.setPlaceholderImage(null)
        bind.card.rotation = 0f
    }
}

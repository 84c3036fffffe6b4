/*
 * A playing-field card slot that inflates its layout into itself and exposes the binding so
 * callers can set the card image directly. Counters, the overlay number and a selection badge are
 * written through small setters, and reset() clears all of them back to a blank slot. Setting
 * block draws a white X across the slot instead of the normal drawing, with a paint built the
 * first time it is needed.
 */
package com.rentetec.ygodeck.game

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.GameFieldCardBinding
import com.rentetec.ygodeck.ext.android.dp2px
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.zeroAsEmpty

class FieldCardView(ctx: Context, attrs: AttributeSet?)
    : ConstraintLayout(ctx, attrs) {
    var bind: GameFieldCardBinding
    private var paint: Paint? = null

    init { // dynamically create layout
        bind = GameFieldCardBinding.inflate(ctx.inflater, this)
        ctx.obtainStyledAttributes(attrs, R.styleable.FieldCardView).apply {
            // first styleable attribute holds the blank card background
            if (hasValue(0)) {
                val blank = getDrawable(0)
                // Without the attribute, the card hierarchy keeps whatever background the layout
                // gives it.
                bind.card.hierarchy.setBackgroundImage(blank)
            }
        }.recycle()
    }

    var block = false
        set(value) {
            field = value
            // The paint is created once, the first time block turns on, and is kept afterwards.
            // onDraw's non-null assertion relies on it existing whenever block is true.
            if(value && paint == null) {
                paint = Paint().apply {
                    color = Color.WHITE
                }
                paint?.isAntiAlias = true
                paint?.strokeWidth = context.dp2px(2).toFloat()
            }
            invalidate()
        }

    fun setOverlay(i:Int) {
        // Zero and negative values hide the overlay: 3 shows "3" and 0 shows nothing.
        bind.overlay.text = if(i <= 0) "" else i.toString()
    }

    fun setCardGame(cg:CardGame) {
        bind.counter1.text = cg.getCounter(0).zeroAsEmpty
        bind.counter2.text = cg.getCounter(1).zeroAsEmpty
    }

    fun setSelected(num: Int) {
        if(num < 0) {
            this.isSelected = false
            bind.selectNum.visibility = View.GONE
        } else {
            this.isSelected = true
            bind.selectNum.visibility = View.VISIBLE
            // num is zero-based, so selection 0 shows the badge "1".
            bind.selectNum.text = "${num + 1}"
        }
    }

    fun reset() {
        bind.card.setImageURI(null as Uri?)
        bind.card.hierarchy.setPlaceholderImage(null)
        bind.card.rotation = 0f
        bind.counter1.text = ""
        bind.counter2.text = ""
        setOverlay(0)
        setSelected(-1)
    }

    override fun onDraw(canvas: Canvas) {
        if(block) {
            val w = this.measuredWidth.toFloat()
            val h = this.measuredHeight.toFloat()
            // Two corner-to-corner diagonals form an X over the measured size, and super.onDraw is
            // skipped while blocked.
            canvas.drawLine(0f, 0f, w,h, paint!!)
            canvas.drawLine(w, 0f, 0f,h, paint!!)
        } else super.onDraw(canvas)
    }

    companion object {
        fun setSelected(v:View?, num: Int) {
            // Null or views of any other type are ignored.
            if(v != null && v is FieldCardView) v.setSelected(num)
        }
    }
}

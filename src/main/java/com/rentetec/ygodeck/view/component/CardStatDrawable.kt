/*
 * Holds a list of small drawables describing a card and draws them in list order. setCard rebuilds
 * the list; of the shown cases, it adds only a "new" badge, drawn at its intrinsic size from the
 * top-left corner.
 */
package com.rentetec.ygodeck.view.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.model.Card

class CardStatDrawable : CustomDrawable () {

    companion object {
        val BAN_TINT = intArrayOf(Color.RED, 0xFFFF8000.toInt(), 0xFF002AFF.toInt(), 0xFF002AFF.toInt())
    }

    /**
     * Reading this before setCard throws.
     */
    lateinit var card : Card
    var drawables = ArrayList<Drawable>()

    fun setCard (ctx: Context, c: Card) {
        card = c
        // Cleared first so that calling setCard again does not stack badges.
        drawables.clear()
        if (c.isNew) {
            // The !! throws if the drawable cannot be loaded.
            ContextCompat.getDrawable(ctx, R.drawable.ic_new)!!
                .also { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
                .also(::addDrawable)
        }
    }

    private fun addDrawable (d: Drawable) {
        drawables.add(d)
    }

    override fun draw(canvas: Canvas) {
        for (d in drawables) { d.draw(canvas) }
    }

}

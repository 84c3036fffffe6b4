/*
 * Draws a card placeholder in three layers: a colour background, a pendulum gradient only for
 * pendulum cards, and a frame on top. Each time the bounds change, every layer is fitted into the
 * largest rectangle with the card_ratio width-to-height proportion, centred in the bounds.
 */
package com.rentetec.ygodeck.view.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.util.Util

class CardPlaceholderDrawable(ctx: Context, card: Card) : CustomDrawable () {

    /**
     * Width divided by height, parsed from a string resource. A non-numeric value throws here.
     */
    var ratio = ctx.getString(R.string.card_ratio).toDouble()
    var bg    = ContextCompat.getDrawable(ctx, Util.CARD_COLORS[card.color])
    var frame = ContextCompat.getDrawable(ctx, R.drawable.ic_card_placeholder)
    var pendulum : Drawable? = null

    init {
        if (card.isPendulum) {
            val color = ContextCompat.getColor(ctx, R.color.card_spell)
            // The six colours are spaced evenly from bottom to top. The spell colour is solid up
            // to 40% of the height and fades to transparent by 60%.
            val gradient  = intArrayOf(
                    color, color, color,
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    Color.TRANSPARENT)
            pendulum = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradient)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        val r = fitCenterRect(bounds)
        bg?.bounds = r
        frame?.bounds = r
        pendulum?.bounds = r
    }

    /**
     * Layer order matters: the gradient tints the background, and the frame stays on top.
     */
    override fun draw(canvas: Canvas) {
        bg?.draw(canvas)
        pendulum?.draw(canvas)
        frame?.draw(canvas)
    }

    /**
     * For example, a 200x400 area with ratio 0.7 gives fitw = min(200, 280) = 200 and fith =
     * min(400, 285) = 285, so dx = 0, dy = 57, and the result is Rect(0, 57, 200, 342).
     */
    private fun fitCenterRect (r: Rect) : Rect {
        val w = r.width()
        val h = r.height()
        val fitw = w.coerceAtMost((h * ratio).toInt())
        val fith = h.coerceAtMost((w / ratio).toInt())
        val dx = (w - fitw) / 2
        val dy = (h - fith) / 2
        return Rect(dx, dy, fitw + dx, fith + dy)
    }

}

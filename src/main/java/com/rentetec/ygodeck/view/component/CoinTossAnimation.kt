/*
 * Animates a coin toss by swapping an ImageView between two coin images on a CountDownTimer tick.
 * When the timer finishes, it reports the result, either the one given or a random one.
 */
package com.rentetec.ygodeck.view.component

import android.os.CountDownTimer
import android.widget.ImageView
import com.rentetec.ygodeck.R
import java.lang.ref.WeakReference
import kotlin.random.Random

class CoinTossAnimation (iv: ImageView) {

    companion object {
        val COINS = intArrayOf(R.drawable.coin1, R.drawable.coin2)
    }

    val TOSS_NUMBER = 5
    val DELAY_TIME  = 50L
    private var timer : CountDownTimer? = null
    /**
     * Held weakly, so once the view is gone the ticks simply stop updating it.
     */
    val rView = WeakReference<ImageView>(iv)

    var running = false

    fun start (head: Boolean? = null, onFinish: ((res: Boolean)->Unit)? = null) {
        // A toss already running makes further calls do nothing.
        if (running) { return }

        // A new Random seeded with the current time is used only when no result is forced.
        val res : Boolean = head ?: Random(System.currentTimeMillis()).nextBoolean()
        // Heads gives 5 steps (250 ms) and tails gives 6 (300 ms), so the alternation runs one
        // image further for tails.
        val count = TOSS_NUMBER + (if (res) 0 else 1)
        val limit = count * DELAY_TIME

        timer = object : CountDownTimer(limit, DELAY_TIME) {
            override fun onTick(millisUntilFinished: Long) {
                // The parity of the elapsed step count picks the image. Step 0 shows the first
                // coin, step 1 the second, and so on.
                val i = ((limit - millisUntilFinished) / DELAY_TIME).toInt() and 1
                rView.get()?.setImageResource(COINS[i])
            }
            override fun onFinish() {
                onFinish?.invoke(res)
                // Cleared only after the callback, so a start() call made inside the callback is
                // ignored.
                running = false
            }
        }.also { it.start() }

        running = true
    }

}

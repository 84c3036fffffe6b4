/*
 * Rolls a die on an ImageView: start runs a CountDownTimer of 8 × 50 = 400 ms that shows a random
 * face on each tick, then passes the last face index to the callback. While running, further start
 * calls are ignored; the view is held weakly, so ticks skip a collected view.
 */
package com.rentetec.ygodeck.view.component

import android.os.CountDownTimer
import android.widget.ImageView

import com.rentetec.ygodeck.R

import java.lang.ref.WeakReference

import kotlin.random.Random

class DiceRollAnimation(iv: ImageView) {
    companion object {
        val DICES = intArrayOf(
            R.drawable.dice1, R.drawable.dice2, R.drawable.dice3,
            R.drawable.dice4, R.drawable.dice5, R.drawable.dice6
        )
    }

    var running = false
    var rView: WeakReference<ImageView>
    lateinit var timer: CountDownTimer

    val ROLL_NUMBER = 8
    val DELAY_TIME = 50L

    init {
        rView = WeakReference(iv)
    }

    fun start(onFinish: ((Int) -> Unit)? = null) {
        if (running) return

        val random = Random(System.currentTimeMillis())
        var i = 0
        timer = object : CountDownTimer(ROLL_NUMBER * DELAY_TIME, DELAY_TIME) {

            override fun onTick(millisUntilFinished: Long) {
                i = random.nextInt(6)
                rView.get()?.setImageResource(DICES[i])
            }

            override fun onFinish() {
                // The index is 0 to 5, or 0 if no tick ran.
                onFinish?.invoke(i)
                running = false
            }
        }

        timer.start()
        running = true
    }
}

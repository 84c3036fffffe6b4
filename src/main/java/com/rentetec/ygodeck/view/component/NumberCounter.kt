/*
 * Keeps an integer bound to a TextView, stepped by add and subtract views. Values outside min to
 * max wrap around or clamp, depending on cyclic.
 */
package com.rentetec.ygodeck.view.component

import android.view.View
import android.widget.TextView

class NumberCounter(val vNum: TextView, vAdd: View, vSub: View, val max: Int = 99, val min: Int = 0, val cyclic:Boolean = true) {

    private var current : Int = 0

    init {
        vAdd.setOnClickListener{ change(1) }
        vSub.setOnClickListener{ change(-1) }
    }

    fun getNumber() : Int {
        return current
    }

    fun setNumber(n: Int){
        current = n
        vNum.text = "$n"
    }

    fun change(plus: Int){
        this.setNumber(this.current + plus)
        // With max 99, min 0 and cyclic true, 99 + 1 becomes 0. With cyclic false it stays at 99.
        if(this.current > this.max){
            this.setNumber(if(cyclic)min else max)
        }else if(this.current < this.min){
            // Below min, cyclic wraps to max, for example 0 - 1 becomes 99, while non-cyclic
            // clamps to min.
            this.setNumber(if(!cyclic)min else max)
        }
    }
}

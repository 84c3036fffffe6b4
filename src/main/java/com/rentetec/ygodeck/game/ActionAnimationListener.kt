/*
 * Resets a view when its animation ends: it puts back the background given at construction and
 * removes the view's R.id.actionAnimation tag.
 */
package com.rentetec.ygodeck.game

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.view.View

import com.rentetec.ygodeck.R

class ActionAnimationListener(private val view: View,
                              private val oriDrawable: Drawable?) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.background = oriDrawable
        // Clearing this tag removes the marker that was set on the view for this animation.
        view.setTag(R.id.actionAnimation, null)
    }
}

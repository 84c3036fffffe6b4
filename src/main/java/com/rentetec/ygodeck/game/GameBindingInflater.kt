/*
 * A singleton function object inflates the game fragment's view binding. It passes the inflater,
 * the optional container and the attach flag straight to FragmentGameBinding.inflate.
 */
package com.rentetec.ygodeck.game

import android.view.LayoutInflater
import android.view.ViewGroup

import com.rentetec.ygodeck.databinding.FragmentGameBinding

object GameBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentGameBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean)
            : FragmentGameBinding =
        FragmentGameBinding.inflate(inflater, container, attachToParent)
}

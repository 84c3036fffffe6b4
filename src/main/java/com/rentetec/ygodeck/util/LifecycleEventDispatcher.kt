/*
 * Turns a set of optional blocks into a DefaultLifecycleObserver, where each overridden event runs
 * its block if one was given and does nothing otherwise. The object registers itself, so callers
 * only construct it and need not keep a reference.
 */
package com.rentetec.ygodeck.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observes owner's lifecycle from construction and calls the given block for each event; it
 * stops observing once the owner is destroyed.
 */
class LifecycleEventDispatcher(
    owner: LifecycleOwner,
    private val onCreate: (() -> Unit)? = null,
    private val onStart: (() -> Unit)? = null,
    private val onResume: (() -> Unit)? = null,
    private val onPause: (() -> Unit)? = null,
    private val onStop: (() -> Unit)? = null,
    private val onDestroy: (() -> Unit)? = null,
) : DefaultLifecycleObserver {

    /**
     * Lifecycle replays the events already passed to a new observer, so an object built after
     * onStart still gets onCreate and onStart.
     */
    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        onCreate?.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        onStart?.invoke()
    }

    override fun onResume(owner: LifecycleOwner) {
        onResume?.invoke()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause?.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        onStop?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy?.invoke()
        // Removed after the block runs, so the onDestroy callback still fires first.
        owner.lifecycle.removeObserver(this)
    }
}

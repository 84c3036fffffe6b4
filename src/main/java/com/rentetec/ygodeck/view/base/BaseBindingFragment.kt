/*
 * Gives a fragment a view binding built by the constructor's inflater function; onCreateView makes
 * it, keeps it in fbind through autoCleared, and returns its root.
 */
package com.rentetec.ygodeck.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.rentetec.ygodeck.util.autoCleared

@Suppress("MemberVisibilityCanBePrivate", "unused")
open class BaseBindingFragment<T : ViewBinding>(val inflater: (LayoutInflater, ViewGroup?, Boolean) -> T) : BaseFragment() {
    var fbind: T by autoCleared()

    override fun onCreateView(li: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        fbind = inflater(li, container, false)
        return fbind.root
    }
}

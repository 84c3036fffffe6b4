/*
 * Shared base for the app's fragments: it supplies a lifecycle owner and coroutine scope, sets the
 * activity title from a "title" argument on each resume, and routes navigation through
 * MainActivity. showDetail puts a fragment into the detail2 container when MainActivity reports
 * two panes; otherwise it goes through replaceFragment, which also hides the keyboard. showcase
 * shows a TapTargetView hint once per name and records it in default shared preferences.
 */
package com.rentetec.ygodeck.view.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.withTitle
import com.rentetec.ygodeck.view.MainActivity

@Suppress("MemberVisibilityCanBePrivate")
open class BaseFragment : Fragment() {
    /**
     * viewLifecycleOwner throws when the fragment has no view, for example before onCreateView, so
     * the fragment itself is used as the owner in that case.
     */
    val lo: LifecycleOwner get() = kotlin.runCatching { viewLifecycleOwner }.getOrDefault(this)
    val lcScope: LifecycleCoroutineScope
        get() = lo.lifecycleScope

    val mainAct get() = activity as? MainActivity

    override fun onResume() {
        super.onResume()
        arguments?.let {
            it.getString("title")?.let { t ->
                activity?.setTitle(t)
            }
        }
    }

    fun replaceFragment(f: Fragment) {
        mainAct?.replaceFragment(f)
        hideKeyboard()
    }

    fun showDetail(f: Fragment, title: CharSequence? = null) {
        // A null mainAct counts as single pane, so it falls through to replaceFragment, which then
        // only hides the keyboard.
        if (mainAct?.isTwoPanes() == true) {
            mainAct?.let {
                it.supportFragmentManager?.let { fm ->
                    fm.beginTransaction().apply {
                        // title is ignored on this path, and the transaction is committed without
                        // being added to the back stack.
                        replace(R.id.detail2, f)
                        commit()
                    }
                }
            }
        } else
            replaceFragment(f.withTitle(title))
    }

    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view?.let { v ->
            imm.hideSoftInputFromWindow(v.rootView.windowToken, 0)
        }
    }

    fun showcase(act: Activity, v: View?, titleId: Int, descId: Int, name: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(act)
        val key = "showcase.$name"
        // The key is set only when the hint is dismissed, so an unseen hint shows again next time,
        // and a null view skips the hint without setting the key.
        if (prefs.getBoolean(key, false).not()
                && v != null) {
             TapTargetView.showFor(act, showcaseTarget(v, titleId, descId), object: TapTargetView.Listener() {
                override fun onTargetDismissed(view: TapTargetView, userInitiated: Boolean) {
                    prefs.edit().putBoolean(key, true).apply()
                }
            })
        }
    }

    fun showcaseTarget(v: View, titleId: Int, descId: Int): TapTarget =
            TapTarget.forView(v, v.resources.getText(titleId, ""),
                    v.resources.getText(descId, null))
                .outerCircleColor(R.color.md_amber_500)
                .drawShadow(true)
                .tintTarget(false)
                .cancelable(true)
}

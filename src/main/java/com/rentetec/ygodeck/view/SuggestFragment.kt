/*
 * Builds each page of the suggest pager from a string id in R.array.navi_suggest: the result id
 * yields a SuggestResultFragment, and any other id falls back to a SuggestInputFragment.
 */
package com.rentetec.ygodeck.view

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import com.rentetec.ygodeck.view.base.BasePagerFragment

class SuggestFragment : BasePagerFragment(R.array.navi_suggest) {
    override fun createFragment(@StringRes id: Int): BaseBindingFragment<out ViewBinding> {
        return when (id) {
            R.string.navi_suggest_result -> SuggestResultFragment.create()
            else -> SuggestInputFragment()
        }
    }
}

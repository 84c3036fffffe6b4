/*
 * Supplies the pages of a pager listed by the navi_shared string array: the navi_shared_top entry
 * gets SharedTopFragment and every other id gets the shared-deck list.
 */
package com.rentetec.ygodeck.view

import androidx.viewbinding.ViewBinding

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import com.rentetec.ygodeck.view.base.BasePagerFragment

class SharedFragment : BasePagerFragment(R.array.navi_shared) {
    override fun createFragment(id: Int): BaseBindingFragment<out ViewBinding> {
        return when (id) {
            R.string.navi_shared_top -> SharedTopFragment()
            else -> SharedDeckListFragment()
        }
    }
}

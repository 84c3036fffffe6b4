/*
 * Builds a tabbed pager. It inflates layoutRes, fills a ViewPager2 with one page per entry of the
 * titleRes array, and links a TabLayout to the pager so each tab's label is that array's string at
 * the same index. Subclasses build each page in createFragment, which receives the value
 * getArrayRes read at the page's index rather than the index itself. initPager must set titleIds
 * before the adapter is asked for its count. Selecting a tab calls onTabChanged.
 */
package com.rentetec.ygodeck.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.autoAdapter
import com.rentetec.ygodeck.ext.android.getArrayRes
import com.rentetec.ygodeck.ext.android.onTabSelected

abstract class BasePagerFragment (
        var titleRes : Int = 0,
        var layoutRes : Int = R.layout.view_tabs
)  : BaseFragment () {
    /**
     * Filled by initPager. The adapter reads it, so using the adapter before initPager runs
     * throws.
     */
    private lateinit var titleIds: IntArray

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?) : View =
        inflater.inflate(layoutRes, container, false)
            .also (::initPager)

    /**
     * The default requireView() only works after onCreateView has returned.
     */
    protected open fun initPager (view: View = requireView()) {
        val titles = resources.getStringArray(titleRes)
        // Read from the same array as titles, so an index refers to the same tab in both.
        titleIds = resources.getArrayRes(titleRes)

        val pager = view.findViewById<ViewPager2>(R.id.pager)
        pager.autoAdapter(lo, PagerAdapter())

        val tabs = view.findViewById<TabLayout>(R.id.tab)
        tabs.onTabSelected (::onTabChanged)
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    protected abstract fun createFragment (id: Int) : Fragment

    protected open fun onTabChanged (tab: TabLayout.Tab) {
        // Does nothing when mainAct is null.
        mainAct?.removeDetail()
    }

    inner class PagerAdapter : FragmentStateAdapter(this@BasePagerFragment) {
        override fun getItemCount(): Int = titleIds.size
        /**
         * Passes the stored array value, not the position, to the subclass.
         */
        override fun createFragment(position: Int) =
                this@BasePagerFragment.createFragment(titleIds[position])
    }

}

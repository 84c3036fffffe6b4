/*
 * Shows a searchable RecyclerView list with divider lines, leaving subclasses to supply the data
 * loader and the view holder. onCreateView creates the adapter, wires the list and search bar,
 * then starts load, which runs loadData in the lifecycle scope and hands the result to the adapter
 * only if the coroutine ends without an exception. The adapter must be assigned before
 * setSearchView, because the search view reads its query and filters through it.
 */
package com.rentetec.ygodeck.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.FragmentBaseListBinding
import com.rentetec.ygodeck.ext.android.autoAdapter
import com.rentetec.ygodeck.ext.android.itemCallback as androidItemCallback
import com.rentetec.ygodeck.ext.android.searchListener
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.util.autoCleared
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base list fragment
 */
abstract class BaseListFragment<T : Any, H : BaseListAdapter.Holder<T>>
    : BaseBindingFragment<FragmentBaseListBinding>({inflater, container, attachToRoot -> FragmentBaseListBinding.inflate(inflater, container, attachToRoot)}) {
    var adapter: ListAdapter by autoCleared()

    val db: DbAdapter by inject()
    val vmMain: MainVm by sharedViewModel()

    // Set only inside load's coroutine and read on its successful completion, so it is always
    // assigned before adapter.list uses it.
    private lateinit var list: List<T>

    override fun onCreateView(li: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(li, container, savedInstanceState)

        adapter = ListAdapter()

        fbind.list.autoAdapter(lo, adapter)
        fbind.list.layoutManager = LinearLayoutManager(context)
        fbind.list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        fbind.list.setHasFixedSize(true)

        // Search bar
        fbind.subbar.inflateMenu(R.menu.search)
        val menu = fbind.subbar.menu
        setSearchView(menu)

        // Load data
        load()

        return view
    }

    private fun setSearchView(menu: Menu) {
        val searchItem = menu.findItem(R.id.action_search)
        val sv = searchItem.actionView as SearchView
        // The search view starts expanded only when the adapter already holds a non-empty query.
        sv.isIconified = adapter.query.isEmpty()
        sv.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI

        sv.searchListener {
            adapter.filter(it)
        }
        // Submitting the adapter's current query re-runs filter through the listener registered
        // above.
        sv.setQuery(adapter.query, true)
    }

    // launchWhenCreated waits until the lifecycle is at least CREATED; if loadData throws or the
    // job is cancelled, e is non-null and the adapter keeps its previous list.
    fun load() = lcScope.launchWhenCreated {
        list = loadData()
    }.invokeOnCompletion { e ->
        if (e == null) {
            adapter.list = list
        }
    }

    protected abstract suspend fun loadData() : List<T>
    protected abstract fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup) : H
    protected open fun itemCallback(): DiffUtil.ItemCallback<T> = androidItemCallback { false }

    // Being inner lets the adapter call the fragment's onCreateHolder; itemCallback() is evaluated
    // once for each adapter built.
    inner class ListAdapter : BaseListAdapter<T, H>(itemCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H {
            return this@BaseListFragment.onCreateHolder(LayoutInflater.from(parent.context), parent)
        }
    }
}

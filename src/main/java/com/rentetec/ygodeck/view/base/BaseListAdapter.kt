/*
 * RecyclerView ListAdapter that keeps a full list and shows a filtered copy of it. Setting list,
 * or calling filter, runs the Filter, which keeps the items that match the query regardless of
 * case and submits them. Each holder gets its bound item through setData, which stores the item
 * before calling onData.
 */
package com.rentetec.ygodeck.view.base

import android.view.View
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.ext.android.itemCallback
import com.rentetec.ygodeck.model.BaseModel

@Suppress("MemberVisibilityCanBePrivate", "LeakingThis")
abstract class BaseListAdapter<T : Any, H: BaseListAdapter.Holder<T>>(cb: DiffUtil.ItemCallback<T> = itemCallback { true })
    : ListAdapter<T, H>(cb), Filterable {
    var query = ""
    private var filtered: List<T> = mutableListOf()

    var list: List<T> = mutableListOf()
        set(l) {
            field = l
            filtered = mutableListOf()
            // An empty query submits the list directly; otherwise the Filter runs and
            // publishResults submits what it keeps.
            if (query.isEmpty()) submitList(l)
            else filter.filter(query)
        }

    private val _filter = object : Filter() {
        override fun performFiltering(q: CharSequence): FilterResults {
            return FilterResults().apply {
                values =
                        if (list?.isEmpty() == false) {
                            if (q.isEmpty()) list
                            else {
                                // Escaping makes the query literal, so "a.b" matches only text
                                // that contains a.b in any case. Only BaseModel items whose filter
                                // accepts the regex are kept; items of other types are dropped.
                                val regex = "(?i).*${Regex.escape(q.toString())}.*".toRegex()
                                list.foldTo(ArrayList<T>(list.size)) {
                                    if (it is BaseModel && it.filter(regex)) add(it)
                                }
                            }
                        } else list
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            results.values?.let {
                filtered = it as List<T>
                submitList(filtered)
            }
        }
    }

    override fun onBindViewHolder(holder: H, position: Int) {
        val item = getItem(position)
        holder.setData(item)
    }

    fun refresh() {
        // Reassigning the list runs its setter again, which reapplies the current query to the
        // same items.
        list = list
    }

    fun filter(q: String) {
        query = q
        filter.filter(q)
    }

    override fun getFilter(): Filter = _filter

    open class Holder<T : Any>(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var item: T
            protected set

        fun setData(t: T) {
            item = t
            onData()
        }

        open fun onData() {}
    }
}

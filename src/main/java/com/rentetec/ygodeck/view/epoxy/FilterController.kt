/*
 * Keeps an ordered list of filters and a matching list of and/or choices for one filter type,
 * loads both from preferences and turns them into Epoxy rows. Each filter after the first gets a
 * choice row, then its own row, and an add row and a notes row always close the list. Every edit,
 * whether from a row or from the dialog, changes both lists together, saves them and rebuilds the
 * models. filterListener receives false after each save or reset, and true when a dialog closes
 * while no filters exist.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import androidx.core.content.edit
import com.airbnb.epoxy.EpoxyController
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogNegative
import com.rentetec.ygodeck.ext.android.dialogPositive
import com.rentetec.ygodeck.ext.android.filterAndors
import com.rentetec.ygodeck.ext.android.filterPrefs
import com.rentetec.ygodeck.ext.android.filterValues
import com.rentetec.ygodeck.ext.android.fullscreen

class FilterController(context: Context, type: Int, var filterListener: (Boolean) -> Unit) : EpoxyController() {
    private val prefs = context.filterPrefs(type)
    internal lateinit var filters: MutableList<FilterValue>
    private lateinit var andors: MutableList<Int>

    init {
        // load must run first because it sets both lateinit lists. When nothing is stored, the
        // dialog opens at once so the user starts by creating a filter.
        load()
        if (filters.isEmpty()) showDialog(context)
    }

    override fun buildModels() {
        for ((i, f) in filters.withIndex()) {
            // andors[i] joins filter i to the one before it, so andors[0] is kept only to keep the
            // indexes aligned and is never shown.
            if (i > 0)
                filterButtonMultiView {
                    id("andor", f.id)
                    arrayId(R.array.filter_arg_and)
                    selected(this@FilterController.andors[i])
                    onSelect { num ->
                        this@FilterController.andors[i] = num!!
                        this@FilterController.save()
                    }
                }
            filterAdvanView {
                id("filter", f.id)
                item(f)
                onUpdate { filter ->
                    this@FilterController.updateFilter(filter!!)
                }
                onClick { v ->
                    this@FilterController.showDialog(v.context, f.copy())
                }
                onClose {
                    // The index is looked up before f is removed from filters, so the matching
                    // andors entry goes too and the lists stay aligned.
                    this@FilterController.andors.removeAt(this@FilterController.filters.indexOf(f))
                    this@FilterController.filters.remove(f)
                    this@FilterController.requestModelBuild()
                    this@FilterController.save()
                }
            }
        }
        filterAddView {
            id("add")
            onClick { v ->
                val start = this@FilterController.filters.lastOrNull()?.let {
                    FilterValue(id = it.id + 1, level = it.level)
                } ?: FilterValue()
                this@FilterController.showDialog(v.context, start)
            }
        }
        filterNotesView {
            id("notes")
        }
    }

    private fun showDialog(
        context: Context,
        value: FilterValue = FilterValue()
    ) = context.dialog {
        setView(FilterDialog(context, value).view)
        dialogPositive {
            // The object handed to FilterDialog is the one that gets stored.
            updateFilter(value)
        }
        dialogNegative {}
        setOnDismissListener {
            // Closing without adding a first filter reports true to the listener.
            if (filters.isEmpty()) filterListener(true)
        }
    }.fullscreen(R.color.bg)

    internal fun updateFilter(filter: FilterValue) {
        // An unknown id appends the filter with an and/or value of 0. A known id replaces the
        // filter in place and keeps its and/or value.
        filters.indexOfFirst { filter.id == it.id }.let { i ->
            if (i < 0) {
                filters.add(filter)
                andors.add(0)
            } else filters[i] = filter
        }
        save()
        requestModelBuild()
    }

    private fun load() {
        filters = prefs.filterValues.toMutableList()
        andors = prefs.filterAndors.toMutableList()
        // Stored lists out of step: start over
        if (filters.size > andors.size) {
            filters.clear()
            andors.clear()
        }
        requestModelBuild()
    }

    fun save() {
        prefs.filterValues = filters
        prefs.filterAndors = andors
        filterListener(false)
    }

    fun reset() {
        // This clears every key in this preferences file, not just the two lists.
        prefs.edit {
            clear()
        }
        filters.clear()
        andors.clear()
        requestModelBuild()
        filterListener(false)
    }
}

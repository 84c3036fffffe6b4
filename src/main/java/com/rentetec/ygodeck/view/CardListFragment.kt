/*
 * Shows a paged card list whose behaviour depends on an integer list type and an optional id
 * string read from the fragment arguments. onViewCreated first wires the views and then the
 * observers. The card list view model supplies paging data and toolbar state, and the shared main
 * view model supplies the row layout and ids of changed cards. A parent DeckFragment's view model,
 * if there is one, supplies deck totals. Sort and filter actions write to per-type filter
 * preferences and then call vmCards.refresh(), and a lifecycle observer keeps the scroll position
 * across stop and start.
 */
package com.rentetec.ygodeck.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ViewPool

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.CardListVm
import com.rentetec.ygodeck.arch.DeckVm
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.FragmentCardsBinding
import com.rentetec.ygodeck.ext.android.cardListType
import com.rentetec.ygodeck.ext.android.clearFilter
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.filterPrefs
import com.rentetec.ygodeck.ext.android.isFiltered
import com.rentetec.ygodeck.ext.android.searchListener
import com.rentetec.ygodeck.ext.android.sortBy
import com.rentetec.ygodeck.ext.android.sortMode
import com.rentetec.ygodeck.ext.android.zeroAsEmpty
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.DeckValidity
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.Analytic
import com.rentetec.ygodeck.view.base.BaseBindingFragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

open class CardListFragment : BaseBindingFragment<FragmentCardsBinding>(FragmentCardsBinding::inflate) {

    val db : DbAdapter by inject()
    val prefs : SharedPreferences by inject()
    val analytic : Analytic by inject()
    val pool : ViewPool by inject()

    /**
     * The view model is created with the list type and the ARG_ID string, so the fragment must
     * have arguments (create/args build them) or requireArguments throws.
     */
    open val vmCards : CardListVm by viewModel { parametersOf(type, requireArguments().getString(ARG_ID)) }
    val vmMain : MainVm by sharedViewModel()

    open val type by lazy { requireArguments().getInt(ARG_TYPE) }
    /**
     * The preferences are chosen by type, so each list type keeps its own sort and filter
     * settings.
     */
    val filterPrefs by lazy { requireContext().filterPrefs(type) }
    /**
     * Assigned only in initObserver, and only when the parent fragment is a DeckFragment;
     * otherwise it stays null.
     */
    var vmDeck : DeckVm? = null

    /**
     * Set only in two-pane mode, so onResume reopens that card's detail pane.
     */
    var selectedCard : Card? = null

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        initView()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        // This repeats the whole click path, so the persist call and the analytics view event also
        // run again on each resume.
        selectedCard?.apply { onCardClicked(this) }
    }

    override fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        when (requestCode) {
            // Every result for the filter request reloads the list, whatever resultCode is.
            RC_FILTER -> vmCards.refresh()

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    //////// Init //////////

    protected open fun initObserver() {
        vmCards.toolbar.observe(viewLifecycleOwner) { setVisibleBar(it) }
        vmMain.listType.observe(viewLifecycleOwner) { setListTypeView(it) }

        if (parentFragment is DeckFragment)
            // If validity is null, nothing is observed and the totals label is never updated.
            vmDeck = parentViewModel<DeckVm>().value?.apply {
                validity?.observe(viewLifecycleOwner) { updateTotal(it) }
            }
        vmMain.cardsChanged.observe(viewLifecycleOwner) { ids ->
            try {
                // A failing refresh is recorded to Crashlytics instead of crashing the observer.
                vmCards.refresh(ids)
            } catch (e : Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }

        // collectLatest cancels the previous block when new paging data arrives, so only the
        // newest data stays submitted. updateFlag runs first so the indicators match the settings
        // behind that data.
        viewLifecycleOwner.lifecycleScope.launch {
            vmCards.cards.collectLatest {
                updateFlag()
                fbind.list.submitData(it)
            }
        }

        lifecycle.addObserver(scrollSaver)
    }

    protected open fun initView() {
        // Passing false restores the saved query text without submitting it again.
        fbind.searchField.setQuery(vmCards.search.value, false)
        fbind.searchField.searchListener { vmCards.searchTyped(it) }
        fbind.search.setOnClickListener { search() }
        fbind.filter.setOnClickListener { filter() }
        fbind.listType.setOnClickListener { changeListType() }
        fbind.reset.setOnClickListener { reset() }
        fbind.sortBy.setOnClickListener { sortBy() }
        fbind.sortMode.setOnClickListener { sortMode() }

        // Each list shares the injected pool, so row views can be reused across lists.
        fbind.list.setRecycledViewPool(pool)
        fbind.list.type = type
        fbind.list.isInDeck = vmMain.isDeck()
        fbind.list.isInColl = vmMain.isColl()
        fbind.list.onCardClicked = { onCardClicked(it) }
        fbind.list.onCollChanged = { card -> vmMain.cardCollChange(card) }
        fbind.list.onDeckChanged = { card -> vmMain.cardDeckChange(card) }
    }

    //////// Actions //////////

    protected open fun onCardClicked(card : Card) {
        when (type) {
            // Picking a card image as the deck icon
            13 -> {
                vmMain.changeDeckIcon(card.imgActive)
                activity?.onBackPressed()
            }

            else -> {
                // Only in two-pane mode is the card remembered for onResume. In single-pane mode
                // selectedCard keeps its old value.
                if (mainAct?.isTwoPanes() == true)
                    selectedCard = card
                showDetail(CardFragment.create(card), card.name)

                vmMain.persistCardChange(true)
                analytic.cardView(card)
            }
        }
    }

    fun search() {
        vmCards.setToolbar(CardListVm.TOOLBAR_SEARCH)
    }

    fun filter() {
        showDetail(FilterFragment().apply {
            arguments = this@CardListFragment.arguments
        })
    }

    fun changeListType() {
        // The layout cycles through three values, for example 2 + 1 = 3 and 3 % 3 = 0. The results
        // match the three entries of LIST_TYPE_ICONS.
        val type = (fbind.list.listType + 1) % 3
        prefs.cardListType = type
        // Setting the shared LiveData triggers the observer in initObserver, which updates the
        // icon and the list.
        vmMain.listType.value = type
    }

    open fun reset() {
        filterPrefs.clearFilter()
        fbind.searchField.setQuery("", false)
        // Passing false means clearing the field submits no query, so the reload is requested
        // explicitly.
        vmCards.refresh()
        mainAct?.removeDetail()
    }

    fun sortBy() = context?.dialog {
        setTitle(R.string.text_sort_by)
        setItems(R.array.sort_by) { _, index ->
            filterPrefs.sortBy = index
            vmCards.refresh()
        }
    }

    fun sortMode() {
        // Flips a stored 0 to 1 and a 1 to 0.
        filterPrefs.sortMode = 1 - filterPrefs.sortMode
        vmCards.refresh()
    }

    //////// UI //////////

    private fun setVisibleBar(toolbarType : Int) {
        // LiveData callbacks can arrive when there is no view, and fbind must not be touched then.
        view ?: return
        with(fbind) {
            // The field is hidden first, so any toolbar type other than TOOLBAR_SEARCH leaves it
            // hidden.
            searchField.visibility = View.GONE
            when (toolbarType) {
                CardListVm.TOOLBAR_SEARCH -> {
                    searchField.visibility = View.VISIBLE
                    // Focus is cleared and then requested again, so the field takes focus even if
                    // it already had it, before the keyboard is forced open.
                    searchField.clearFocus()
                    searchField.requestFocus()
                    searchField.requestFocusFromTouch()
                    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
                }
            }
        }
    }

    fun updateFlag() {
        view ?: return
        try {
            // An index outside either array throws. The catch records the error and leaves the
            // indicators as they were.
            val sortByRes = resources.getStringArray(R.array.sort_by)[filterPrefs.sortBy]
            val sortModeRes = resources.getStringArray(R.array.sort_mode2)[filterPrefs.sortMode]
            // The ascending icon is used only when the sort_mode2 entry equals "ASC"; any other
            // entry gets the descending icon.
            val sortModeImgRes = if (sortModeRes == "ASC") R.drawable.ic_sort_asc else R.drawable.ic_sort_desc
            fbind.filter.isSelected = filterPrefs.isFiltered()

            fbind.search.isSelected = (vmCards.search.value.isNullOrEmpty().not())
            fbind.sortBy.text = sortByRes
            fbind.sortMode.setImageResource(sortModeImgRes)
        } catch (e : Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    protected fun updateTotal(stat : DeckValidity) {
        view ?: return
        // Card.deckIndex picks which entry of stat.totals belongs to this list; the label is shown
        // only when Card.isDeck(type) is true.
        val idx = Card.deckIndex(type)
        fbind.cardTotal.apply {
            if (Card.isDeck(type)) {
                visibility = View.VISIBLE
                text = stat.totals[idx].zeroAsEmpty
            } else
                visibility = View.GONE
        }
    }

    protected open fun setListTypeView(type : Int = -1) {
        // The default of -1 means the saved preference is used. The result indexes
        // LIST_TYPE_ICONS, so it must be 0 to 2.
        val i = if (type < 0) prefs.cardListType else type
        fbind.listType.setImageResource(LIST_TYPE_ICONS[i])
        fbind.list.listType = i
    }

    //////// Helpers //////////

    private val scrollSaver = object : DefaultLifecycleObserver {
        // A value of 0 means there is nothing to restore.
        var scrollPos = 0

        val adapterObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart : Int, itemCount : Int) {
                // The first insertion after a restart scrolls to the saved row. Resetting
                // scrollPos to 0 stops later inserts from jumping back. Row 0 is never restored
                // because it is already the top.
                if (scrollPos > 0) {
                    fbind.list.scrollToPosition(scrollPos)
                    scrollPos = 0
                }
            }
        }

        override fun onStart(owner : LifecycleOwner) {
            // The observer is registered only while started, so insert events are ignored between
            // onStop and the next onStart.
            fbind.list.adapter?.apply { registerAdapterDataObserver(adapterObserver) }
        }

        override fun onStop(owner : LifecycleOwner) {
            fbind.list.adapter?.apply { unregisterAdapterDataObserver(adapterObserver) }
            // A layout manager that is not linear gives 0. If no row is fully visible, the call
            // returns -1, which also prevents any restore.
            scrollPos = (fbind.list.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
        }
    }

    companion object {
        const val ARG_TYPE = "type"
        const val ARG_TITLE = "title"
        const val ARG_ID = "arg"

        const val RC_FILTER = 9001

        var LIST_TYPE_ICONS = intArrayOf(R.drawable.ic_view_list0, R.drawable.ic_view_list1, R.drawable.ic_view_list2)

        /**
         * Always builds a plain CardListFragment, even when called through a subclass.
         */
        fun create(type : Int, title : String? = null, arg : Any? = null) = CardListFragment().apply {
            arguments = args(type, title, arg)
        }

        fun args(type : Int, title : String? = null, arg : Any? = null) = Bundle().apply {
            putInt(ARG_TYPE, type)
            putString(ARG_TITLE, title)
            // The id is stored through string conversion, so any object is saved as its text form.
            // A null arg is left out, and reading ARG_ID then gives null.
            arg?.apply { putString(ARG_ID, "$this") }
        }
    }
}

/*
 * Builds a dashboard by inflating a fixed sequence of card views straight into one parent layout,
 * each wrapped in a holder that connects it to view models, ads or navigation. onViewCreated
 * starts a database check, turns each type code into a holder through getCard, and keeps the list
 * so onDestroyView can call each holder's onDestroy and drop the references. Holders are inner
 * classes, so they use the fragment's injected services and view models directly. Taps in both
 * card lists go through onCardClicked, which opens a detail view and logs the view to analytics.
 */
package com.rentetec.ygodeck.view.dash

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ViewPool
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.DashVm
import com.rentetec.ygodeck.arch.DbVm
import com.rentetec.ygodeck.databinding.DashAdBinding
import com.rentetec.ygodeck.databinding.DashCardsNewBinding
import com.rentetec.ygodeck.databinding.DashCardsRandomBinding
import com.rentetec.ygodeck.databinding.DashNavBinding
import com.rentetec.ygodeck.databinding.DashStatBinding
import com.rentetec.ygodeck.databinding.DashUpdaterBinding
import com.rentetec.ygodeck.databinding.FragmentDashBinding
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.AdService
import com.rentetec.ygodeck.service.Analytic
import com.rentetec.ygodeck.view.CardFragment
import com.rentetec.ygodeck.view.MainActivity
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashFragment :
    BaseBindingFragment<FragmentDashBinding>(
        FragmentDashBinding::inflate
    ) {

    /**
     * Null before the view exists and again after it is destroyed, so holders and their bindings
     * do not outlive the view.
     */
    private var holders: List<DashHolder>? = null

    val ads: AdService by inject()
    val db: DbAdapter by inject()
    val analytic: Analytic by inject()
    val pool: ViewPool by inject()
    /**
     * Scoped to the host activity, unlike vmDb, which is scoped to this fragment.
     */
    val vmDash: DashVm by sharedViewModel()
    val vmDb: DbVm by viewModel()

    // Dashboard cards in display order; any unknown type shows an ad
    private val TYPES = intArrayOf(1, 2, 3, -1, 10, 11)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        vmDb.checkDb()
        // Views appear in TYPES order because each inflate appends to fbind.list as it runs; for
        // example, -1 reaches the else branch and puts an ad fourth.
        holders = TYPES.map {
            getCard(fbind.list, it)
        }
        mainAct?.removeDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        holders?.forEach { holder -> holder.onDestroy() }
        holders = null
    }

    private fun getCard(pv: ViewGroup, type: Int): DashHolder {
        val li = requireContext().inflater
        // Inflating with attachToRoot true adds the view to pv at once, so getCard both creates
        // and places the card; the returned holder is only kept for onDestroy.
        return when (type) {
            2 ->
                DashStatHolder(DashStatBinding.inflate(li, pv, true))
            3 ->
                NavHolder(DashNavBinding.inflate(li, pv, true))
            10 ->
                CardsNewHolder(DashCardsNewBinding.inflate(li, pv, true))
            11 ->
                CardsRandomHolder(DashCardsRandomBinding.inflate(li, pv, true))
            1 -> UpdaterHolder(DashUpdaterBinding.inflate(li, pv, true))
            else -> AdHolder(DashAdBinding.inflate(li, pv, true))
        }
    }

    /**
     * Passed as a method reference to both card lists, so taps in either one end up here.
     */
    internal fun onCardClicked(card: Card) {
        showDetail(CardFragment.create(card), card.name)
        analytic.cardView(card)
    }

    open class DashHolder(val itemView: View) {
        open fun onDestroy() {
            // do nothing
        }
    }

    inner class AdHolder(val hb: DashAdBinding) : DashHolder(hb.root) {
        init {
            // The ad request starts as soon as the holder is constructed, which happens during
            // onViewCreated.
            ads.showNative(hb.nativeAd, "dashboard")
        }
    }

    inner class UpdaterHolder(val hb: DashUpdaterBinding) : DashHolder(hb.root) {
        init {
            hb.vm = vmDb // set viewmodel for databinding
            // Binding to the view lifecycle lets LiveData expressions in the layout update, and
            // stops them after onDestroyView.
            hb.lifecycleOwner = viewLifecycleOwner
        }
    }

    inner class NavHolder(val hb: DashNavBinding) : DashHolder(hb.root) {
        /**
         * If the host is not a MainActivity, the cast yields null and the click does nothing.
         */
        private fun nav(id: Int) = (activity as? MainActivity)?.selectNav(id)

        init {
            hb.deck.setOnClickListener { nav(R.id.deck) }
            hb.coll.setOnClickListener { nav(R.id.coll) }
            hb.card.setOnClickListener { nav(R.id.card) }
            hb.shared.setOnClickListener { nav(R.id.shared) }
            hb.game.setOnClickListener { nav(R.id.game) }
            hb.calc.setOnClickListener { nav(R.id.calc) }
        }
    }

    inner class DashStatHolder(val hb: DashStatBinding) : DashHolder(hb.root) {
        init {
            hb.root.setTitle(itemView.context.resources.getString(R.string.dash_title_db))
            vmDash.stat.observe(lo) { info -> setInfo(info) }
        }

        internal fun setInfo(info: Map<String, String>) {
            // Fills the text only once; later stat emissions are ignored. For example, a second
            // emission with new counts leaves the first values shown.
            if (hb.label.text.isNotEmpty()) {
                return
            }

            val res = itemView.context.resources
            val labels = mutableListOf<String>()
            val values = mutableListOf<String>()
            // Each key in dash_list_db selects a label resource named dash_stat_label_<key>, so
            // the array and those string names must match.
            for (key in res.getStringArray(R.array.dash_list_db)) {
                labels.add(
                    res.getString(
                        res.getIdentifier(
                            "dash_stat_label_$key",
                            "string",
                            itemView.context.packageName
                        )
                    )
                )
                // A missing key adds an empty line, which keeps values aligned with their labels.
                values.add(info[key] ?: "")
            }
            // Both columns are joined with newlines, so row n of label lines up with row n of
            // value.
            hb.label.text = labels.joinToString("\n")
            hb.value.text = values.joinToString("\n")
        }
    }

    inner class CardsNewHolder(val hb: DashCardsNewBinding) : DashHolder(hb.root) {
        init {
            // Pages backward or forward through the new cards; the observers below update the list
            // and the prev button.
            hb.prev.setOnClickListener { vmDash.fetchNew(-1) }
            hb.next.setOnClickListener { vmDash.fetchNew(1) }
            vmDash.cardsNew.observe(lo) { data -> hb.newList.submitList(data) }
            // At offset 0 prev is disabled, so this button cannot request a page before the first.
            vmDash.cardsNewOffset.observe(lo) { offset -> hb.prev.isEnabled = offset > 0 }
            hb.newList.type = Card.TYPE_DASH_NEW
            hb.newList.onCardClicked = ::onCardClicked
            // Both card lists share the injected pool, so they can reuse each other's item views.
            hb.newList.setRecycledViewPool(pool)
        }
    }

    inner class CardsRandomHolder(val hb: DashCardsRandomBinding) : DashHolder(hb.root) {
        init {
            vmDash.cardsRandom.observe(lo) { data -> hb.randomList.submitList(data) }
            // Asks for a fresh random set, which reaches randomList through the cardsRandom
            // observer above.
            hb.reload.setOnClickListener { vmDash.fetchRandom() }
            hb.randomList.type = 11
            hb.randomList.onCardClicked = ::onCardClicked
            hb.randomList.setRecycledViewPool(pool)
        }
    }
}

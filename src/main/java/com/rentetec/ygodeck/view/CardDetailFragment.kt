/*
 * Shows one card's details: the id from the fragment arguments goes into a per-screen detail view
 * model, whose card LiveData drives showCard. The shared main view model receives deck-count,
 * image and icon changes, and its cardsChanged signal makes the detail model fetch the card again.
 * The remaining taps open a wiki-link dialog, a related-card list or an image preview, each using
 * the card currently held by the detail model.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.CardDetailVm
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.FragmentCardDetailBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogItems
import com.rentetec.ygodeck.ext.android.zeroAsEmpty
import com.rentetec.ygodeck.ext.android.viewUri
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.ext.ygo.banString
import com.rentetec.ygodeck.ext.ygo.bindCover
import com.rentetec.ygodeck.ext.ygo.bindDetail
import com.rentetec.ygodeck.ext.ygo.bindImage
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.service.AdService
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

open class CardDetailFragment : BaseBindingFragment<FragmentCardDetailBinding>(FragmentCardDetailBinding::inflate) {

    val ads by inject<AdService>()

    val vmMain by sharedViewModel<MainVm>()
    val vmDetail by viewModel<CardDetailVm>()
    var showButton = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument yields id 0. The id is set before the observers below subscribe.
        vmDetail.cardId = arguments?.getInt("card_id") ?: 0
        with(fbind) {
            numMain.setOnClickListener { onMainChange() }
            numSide.setOnClickListener { onSideChange() }
            wikia.setOnClickListener { showWikiaDialog() }
            related.setOnClickListener { showRelatedCards() }
            asIcon.setOnClickListener { onAsIcon() }
            // Image pages are drawn from the current card, so nothing is bound until a card has
            // loaded.
            icon.onBind = { v, item -> vmDetail.card.value?.bindImage(v, 1, item, vmDetail.faceup) }
            icon.onClick = { showPreviewCards() }
            icon.onItemChanged = { i -> onImageChange(i) }
        }

        // Deck edits made through the shared model trigger a refetch here, which then reaches
        // showCard through the card observer.
        vmMain.cardsChanged.observe(viewLifecycleOwner) { vmDetail.fetchCard() }
        vmDetail.card.observe(viewLifecycleOwner) { showCard(it) }
        ads.showNative(fbind.nativeAd, "cardInfo")
    }

    /**
     * A null card hides the main area and stops. A face-down card gets only the cover binding,
     * while a face-up card fills images, ban text and deck counts, and shows the deck controls
     * only when showButton is true and the main model is in deck mode.
     */
    protected fun showCard(card: Card?) {
        fbind.main.visible(card != null)
        if (card == null) return

        val faceup = vmDetail.faceup
        fbind.ban.visible(faceup)
        if (faceup) {
            fbind.icon.adapter.list = card.images
            fbind.ban.text = card.banString
            fbind.icon.img.currentItem = card.imgIndex
            fbind.numMain.text = card.numMain.zeroAsEmpty
            fbind.numSide.text = card.numSide.zeroAsEmpty
            fbind.flowDeck.visible(showButton && vmMain.isDeck())
            fbind.asIcon.visible(showButton && vmMain.isDeck())

            card.bindInfo(fbind.info)
            card.bindDetail(fbind.detail)
        } else {
            card.bindCover(fbind.info, fbind.detail)
        }
    }

    /**
     * Adds one copy to the main count, passes the changed card to the shared model and refreshes
     * the label in place. Returns null and does nothing when no card is loaded.
     */
    private fun onMainChange(): Card? {
        return vmDetail.card.value?.apply {
            addDeckValue(1)
            vmMain.cardDeckChange(this)

            fbind.numMain.text = numMain.zeroAsEmpty
        }
    }

    private fun onSideChange(): Card? {
        return vmDetail.card.value?.apply {
            // The named argument routes the increment to the side count instead.
            addDeckValue(side = 1)
            vmMain.cardDeckChange(this)

            fbind.numSide.text = numSide.zeroAsEmpty
        }
    }

    private fun onAsIcon() {
        vmDetail.card.value?.run { vmMain.changeDeckIcon(imgActive) }
        Toast.makeText(context, R.string.notif_deck_icon_changed, Toast.LENGTH_SHORT).show()
    }

    private fun onImageChange(i: Int) {
        vmDetail.card.value?.run { vmMain.cardIndexChange(this, i) }
    }

    /**
     * Dialog item i picks WIKIA_LABELS[i], so R.array.wikia must list its entries in the same
     * order and have no more than four. The card is assumed loaded when the dialog is built.
     */
    private fun showWikiaDialog(): AlertDialog? {
        return context?.dialog {
            val card = vmDetail.card.value!!
            dialogItems(R.array.wikia) { _, i ->
                context.viewUri(card.wikia(WIKIA_LABELS[i]))
            }
        }
    }

    private fun showRelatedCards(): Card? {
        return vmDetail.card.value?.also {
            val title = getString(R.string.card_related) + " - " + it.name
            // The related list is keyed by this card's id, widened to Long.
            replaceFragment(CardListFragment.create(Card.TYPE_CARD_RELATED, title, it.id.toLong()))
        }
    }

    private fun showPreviewCards() {
        vmDetail.card.value?.apply {
            PreviewFragment.create(previewUri).show(parentFragmentManager, "PREVIEW")
        }
    }

    @Suppress("unused")
    open fun onIconClick() = showPreviewCards()

    companion object {
        // Entries are looked up by the position of the chosen wiki dialog item.
        var WIKIA_LABELS = arrayOf("", "Card_Errata:", "Card_Rulings:", "Card_Tips:")
    }
}

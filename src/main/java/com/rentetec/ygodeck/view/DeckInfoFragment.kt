/*
 * Shows one deck's details screen: it fills in the icon, info fields, a win/draw/lose pie chart
 * and validity warnings, and sends the screen's buttons to dialogs, other fragments or the
 * database. The deck is read once from the activity-shared MainVm in onViewCreated and kept in a
 * lateinit field, so delete, copy, export and share check that it is set before using it. Export
 * asks the system for a destination document and gets it back in onActivityResult, which hands it
 * to save. Share instead writes a temp file in the cache directory and exposes it through
 * FileProvider. Both paths use saveYdk for YDK and saveImage for PNG.
 */
package com.rentetec.ygodeck.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.DeckVm
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.arch.SummaryVm
import com.rentetec.ygodeck.databinding.FragmentCardsPrintBinding
import com.rentetec.ygodeck.databinding.FragmentDeckInfoBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogNegative
import com.rentetec.ygodeck.ext.android.dialogPositive
import com.rentetec.ygodeck.ext.android.getArrayRes
import com.rentetec.ygodeck.ext.android.inflater
import com.rentetec.ygodeck.ext.android.outputStream
import com.rentetec.ygodeck.ext.android.save
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.ext.android.withTitle
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.ext.ygo.bindIcon
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.game.GameFragment
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.model.DeckValidity
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.service.NetWorker
import com.rentetec.ygodeck.view.base.BaseBindingFragment

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeckInfoFragment : BaseBindingFragment<FragmentDeckInfoBinding>(FragmentDeckInfoBinding::inflate) {

    /**
     * Set only by init; it stays unset when MainVm holds no deck, which is why the action handlers
     * test isInitialized first.
     */
    lateinit var deck: Deck

    val net: NetService by inject()
    val db: DbAdapter by inject()
    /**
     * vmMain is scoped to the activity through Koin's sharedViewModel, while vmSummary belongs to
     * this fragment alone.
     */
    val vmMain: MainVm by sharedViewModel()
    val vmDeck: DeckVm by parentViewModel()
    val vmSummary: SummaryVm by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fbind.edit.setOnClickListener { edit() }
        fbind.delete.setOnClickListener { delete() }
        fbind.copy.setOnClickListener { copy() }
        fbind.export.setOnClickListener { export() }
        fbind.share.setOnClickListener { share() }
        fbind.colls.setOnClickListener { showColls() }
        fbind.color.setOnClickListener { showIconChooser() }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and starts
        // them again when it is recreated.
        vmDeck.validity.observe(viewLifecycleOwner) { updateValidity(it) }

        // The deck is read once, not observed, so later changes to vmMain.deck do not reach this
        // screen; if it is null, the chart and game button are never set up.
        vmMain.deck.value?.let { init(it) }

        vmSummary.args(Card.TYPE_MAIN_DECK)
    }

    private fun init(deck: Deck) {
        this.deck = deck

        this.deck.bindIcon(fbind.icon, fbind.color)
        this.deck.bindInfo(fbind.name, fbind.note, fbind.format, fbind.shared)

        with(fbind.chart) {
            legend.isEnabled = false
            description.isEnabled = false
        }

        // The game listener is attached only here, after deck is assigned, because game() reads
        // deck without checking it.
        fbind.game.setOnClickListener { game() }

        updateStatisticChart()
    }

    private fun showIconChooser() {
        replaceFragment(CardListFragment.create(Card.TYPE_DECK_ICON, getString(R.string.text_icon)))
    }

    private fun edit() {
        replaceFragment(DeckInfoEditFragment())
    }

    private fun delete(): AlertDialog? {
        return context?.dialog {
            setTitle(R.string.deck_delete_title)
            setMessage(R.string.deck_delete_msg)
            dialogNegative()
            dialogPositive { onDeletePositive() }
        }
    }

    /**
     * The deck is deleted before the screen is popped, and the network sync is queued after both.
     */
    private fun onDeletePositive() = lcScope.launch {
        if (!::deck.isInitialized) return@launch
        db.deleteDeck(deck)
        activity?.onBackPressed()
        NetWorker.sync(requireContext())
    }

    private fun copy(): AlertDialog? {
        return context?.dialog {
            setView(R.layout.view_create_deck)
            setTitle(R.string.deck_copy_title)
            dialogNegative(android.R.string.cancel)
            dialogPositive(android.R.string.ok) { onCopyPositive(it) }
        }
    }

    private fun onCopyPositive(d: AlertDialog) = lcScope.launch {
        if (!::deck.isInitialized) return@launch
        // A blank name field falls back to the current name plus a suffix, so a deck named "Blue"
        // is copied as "Blue (copy)".
        val name = d.findViewById<TextView>(R.id.name)!!.text.takeIf { it.isNotEmpty() }
            ?: (deck.name + " (copy)")
        val sFormat = d.findViewById<Spinner>(R.id.format)!!
        // Spinner position 0 means keep the source deck's format; any other position is used as
        // the format value itself, so position 2 gives format 2.
        val format = (sFormat.selectedItemPosition.takeIf { it > 0 } ?: deck.format)

        db.copyDeck(deck, name.toString(), format)
        NetWorker.sync(requireContext())

        Toast.makeText(context, R.string.text_success, Toast.LENGTH_SHORT).show()
    }

    fun export(): AlertDialog? {
        return context?.dialog {
            setTitle(R.string.export_title)
            setMessage(R.string.export_message)
            // The positive button exports YDK and the negative one exports PNG; each passes its
            // own request code so onActivityResult can tell them apart.
            setPositiveButton("YDK") { _, _ -> export(REQ_EXPORT_YDK, "text/x-ydk", ".ydk") }
            setNegativeButton("PNG") { _, _ -> export(REQ_EXPORT_PNG, "image/png", ".png") }
        }
    }

    private fun export(reqCode: Int, mime: String, ext: String) {
        if (!::deck.isInitialized) return
        // ACTION_CREATE_DOCUMENT lets the user pick where to save; the title only suggests a name
        // such as the deck filename plus ".ydk", and the chosen URI comes back in
        // onActivityResult.
        startActivityForResult(Intent(Intent.ACTION_CREATE_DOCUMENT).also {
            it.type = mime
            it.addCategory(Intent.CATEGORY_OPENABLE)
            it.putExtra(Intent.EXTRA_TITLE, deck.filename + ext)
        }, reqCode)
    }

    private fun game() {
        replaceFragment(
            GameFragment.create(deck, deck, true)
                .withTitle(getString(R.string.game_deck_test_title))
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(req: Int, res: Int, data: Intent?) {
        // A cancelled picker writes nothing, and request codes other than the two export codes
        // match no branch and are ignored.
        if (res != Activity.RESULT_OK) return

        when (req) {
            REQ_EXPORT_PNG -> save(data?.data!!, false)
            REQ_EXPORT_YDK -> save(data?.data!!, true)
        }
    }

    fun share(): AlertDialog? {
        return context?.dialog {
            setTitle(R.string.share_deck_title)
            setMessage(R.string.share_deck_message)
            // Shared YDK files are sent as text/plain, while export uses text/x-ydk.
            setPositiveButton("YDK") { _, _ -> shareFile(".ydk", "text/plain") }
            setNegativeButton("PNG") { _, _ -> shareFile(".png", "image/png") }
        }
    }

    private fun shareFile(ext: String, mime: String) = lcScope.launch {
        if (!::deck.isInitialized) return@launch
        try {
            val file = withContext(Dispatchers.IO) {
                // The temp file is created on the IO dispatcher so disk access stays off the main
                // thread; createTempFile adds a unique part between the deck filename and the
                // extension.
                File.createTempFile(deck.filename, ext, requireContext().cacheDir)
            }

            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws and the catch below shows "Failed".
            val uri = FileProvider
                .getUriForFile(requireContext(), "com.rentetec.ygodeck", file)

            // The MIME prefix picks the writer: "image/png" renders the print image, anything else
            // writes YDK.
            if (mime.startsWith("image")) {
                saveImage(uri)
            } else {
                saveYdk(uri)
            }

            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                // Without this grant the receiving app could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = mime
            }.also {
                startActivity(Intent.createChooser(it, getString(R.string.share_deck_title)))
            }
        } catch (e: Exception) {
            Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show()
        }
    }

    private fun save(uri: Uri, ydk: Boolean) = lcScope.launch {
        try {
            // The success toast shows only when the writer returns without throwing; any exception
            // switches to the failure toast.
            if (ydk) saveYdk(uri) else saveImage(uri)
            Toast.makeText(context, R.string.export_success, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(context, R.string.export_failed, Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun saveImage(uri: Uri) {
        // The print data supplies the HTML text for each section of the off-screen layout built
        // below.
        val print = db.fetchCardPrint()

        val fb = FragmentCardsPrintBinding.inflate(requireContext().inflater)
        with(fb) {
            name.text = deck.name
            monsters.text = HtmlCompat.fromHtml(
                print.mainMonster.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            spells.text = HtmlCompat.fromHtml(
                print.mainSpell.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            traps.text = HtmlCompat.fromHtml(
                print.mainTrap.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            extraDeck.text = HtmlCompat.fromHtml(
                print.extra.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            valSide.text = HtmlCompat.fromHtml(
                print.side.toString(),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }

        // The width is forced to exactly 1024 px, while UNSPECIFIED lets the height grow to fit
        // the content, with 400 only a hint.
        val w = View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY)
        val h = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.UNSPECIFIED)
        fb.root.measure(w, h)

        context?.outputStream(uri) { fb.root.save(it) }
    }

    private suspend fun saveYdk(uri: Uri) {
        // Failures are rethrown, so save() shows a single toast for the result.
        runCatching {
            // The descriptor is opened in "w" mode, and both use blocks close the stream and
            // descriptor even if writing fails; if getYdk returns null, nothing is written.
            context?.contentResolver?.openFileDescriptor(uri, "w")?.use { pfd ->
                FileOutputStream(pfd.fileDescriptor).use {
                    db.getYdk(deck.id)?.writeTo(it)
                }
            }
        }.getOrThrow()
    }

    private fun updateStatisticChart() {
        // The slices are always lose, draw, win, in that order, taking colors from chart_color by
        // position; a zero count gets an empty label, so win 3, draw 0, lose 1 is labelled "Lose",
        // "", "Win".
        val entries = listOf(
            PieEntry(deck.lose.toFloat(), if (deck.lose > 0) "Lose" else ""),
            PieEntry(deck.draw.toFloat(), if (deck.draw > 0) "Draw" else ""),
            PieEntry(deck.win.toFloat(), if (deck.win > 0) "Win" else "")
        )

        val dataSet = PieDataSet(entries, "").apply {
            setColors(resources.getArrayRes(R.array.chart_color), context)
        }

        val data = PieData(dataSet).apply {
            // The shared formatter blanks the numbers on zero slices, to match the blank labels.
            setValueFormatter(valueFormatter)
        }

        fbind.chart.data = data
        // invalidate makes the chart redraw with the new data.
        fbind.chart.invalidate()
    }

    @Suppress("unused")
    private fun checkTextValue(s: CharSequence): Boolean {
        val empty = s.isEmpty()
        if (empty) {
            Toast.makeText(context, R.string.error_empty_string, Toast.LENGTH_SHORT).show()
        }

        return empty
    }

    private fun updateValidity(stat: DeckValidity) {
        // dTotals is read in parallel with the subdeck string array, so index i of both must refer
        // to the same subdeck.
        val stDeck = resources.getStringArray(R.array.subdeck)
        val sb = StringBuilder()
        // Only nonzero totals are listed, each as the subdeck name followed by its value in
        // parentheses, one per line.
        stat.dTotals.forEachIndexed { i, v ->
            if (v != 0) {
                sb.append(stDeck[i])
                sb.append(" ($v)\n")
            }
        }
        stat.getOverBanCards().forEach {
            // Each card from getOverBanCards gets its own bulleted line after the subdeck totals.
            sb.append(" \u2022 $it\n")
        }

        val s = sb.toString()
        fbind.valid.text = s
        // With no totals and no banned cards, the string is empty and both the text and its label
        // are hidden.
        fbind.valid.visible(s.isNotEmpty())
        fbind.validLabel.visible(s.isNotEmpty())
    }

    private fun showColls() {
        replaceFragment(CollAvailsFragment())
    }

    // Hides zero values on the chart
    var valueFormatter: ValueFormatter = object : LargeValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Values of zero or below become blank; positive values keep LargeValueFormatter's
            // output with its magnitude suffixes.
            return if (value > 0) super.getFormattedValue(value) else ""
        }
    }

    companion object {
        /**
         * These codes tie each ACTION_CREATE_DOCUMENT result back to the format that was asked
         * for.
         */
        const val REQ_EXPORT_PNG = 1001
        const val REQ_EXPORT_YDK = 1002
    }
}

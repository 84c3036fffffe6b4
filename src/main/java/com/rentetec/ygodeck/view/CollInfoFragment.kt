/*
 * Shows the collection selected in the shared MainVm and lets the user edit or delete it.
 * onViewCreated takes that collection into coll, binds its color, name and note, and wires the two
 * buttons to dialogs. Both dialogs do their database work in a coroutine tied to the view
 * lifecycle: edit saves the dialog's values and rebinds, delete removes the collection and leaves.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.arch.SummaryVm
import com.rentetec.ygodeck.databinding.FragmentCollInfoBinding
import com.rentetec.ygodeck.databinding.ViewCreateCollBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogNegative
import com.rentetec.ygodeck.ext.android.dialogPositive
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Coll
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.service.NetWorker
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollInfoFragment : BaseBindingFragment<FragmentCollInfoBinding>(FragmentCollInfoBinding::inflate) {

    /**
     * Set only in onViewCreated; if MainVm has no collection it stays unset, but then no button
     * listener is attached either.
     */
    lateinit var coll: Coll
    val net: NetService by inject()
    val db: DbAdapter by inject()

    private val vmMain: MainVm by sharedViewModel()
    private val vmSummary: SummaryVm by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no collection, a toast is shown and setup stops before anything is bound.
        vmMain.coll.value?.also { coll = it } ?: run {
            Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show()
            return
        }

        coll.run {
            bindInfo(fbind.color, fbind.name, fbind.note)
        }

        fbind.edit.setOnClickListener { showEditDialog() }
        fbind.delete.setOnClickListener { showDelDialog() }

        vmSummary.args(Card.TYPE_COLL)
    }

    private fun showEditDialog() = context?.dialog {
        // Gives the dialog layout's binding this fragment's collection as its coll variable.
        val binding = ViewCreateCollBinding.inflate(layoutInflater).apply { coll = this@CollInfoFragment.coll }
        setView(binding.root)

        setTitle(R.string.text_edit)
        dialogNegative(android.R.string.cancel)
        dialogPositive(android.R.string.ok) {
            viewLifecycleOwner.lifecycleScope.launch {
                // A blank name sets an error on the wrapper and returns without saving; a later
                // valid attempt clears that error.
                if (TextUtils.isEmpty(binding.name.text.toString())) {
                    binding.nameWrapper.error = "Must be filled"
                    return@launch
                } else {
                    binding.nameWrapper.error = null
                }
                // This object is the one taken from vmMain.coll, so the edits also change the
                // value MainVm holds.
                coll.color = binding.color.color
                coll.name = binding.name.text.toString()
                coll.note = binding.note.text.toString()
                db.editColl(coll)
                coll.bindInfo(fbind.color, fbind.name, fbind.note)
            }
        }
    }

    private fun showDelDialog() = context?.dialog {
        setMessage(R.string.text_delete_confirm)
        setTitle(R.string.text_delete)
        dialogNegative()
        dialogPositive {
            viewLifecycleOwner.lifecycleScope.launch {
                // The delete finishes before the fragment leaves via back navigation, and only
                // then is NetWorker.sync called.
                db.deleteColl(coll)
                activity?.onBackPressed()
                NetWorker.sync(requireContext())
            }
        }
    }
}

/*
 * Lists the stored collections and lets the user create, edit, delete and open them, and mark one
 * as the default. The base list fragment fills the list from loadData, which reads db.getColls.
 * Create and edit use the same dialog layout, and their OK handlers check the name before writing.
 * Each write to db runs in a coroutine on lcScope and then calls load(), so the list is refreshed
 * from the database. Each row reads the default collection id from prefs when it is bound.
 */
package com.rentetec.ygodeck.view

import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.ViewCreateCollBinding
import com.rentetec.ygodeck.databinding.ViewItemCollBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogNegative
import com.rentetec.ygodeck.ext.android.dialogPositive
import com.rentetec.ygodeck.ext.android.getDefColl
import com.rentetec.ygodeck.ext.ygo.bindInfo
import com.rentetec.ygodeck.model.Coll
import com.rentetec.ygodeck.view.base.BaseListAdapter
import com.rentetec.ygodeck.view.base.BaseListFragment

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class CollListFragment : BaseListFragment<Coll, CollListFragment.Holder>() {

	val prefs : SharedPreferences by inject()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		setHasOptionsMenu(true)
		// Clears the collection selection in vmMain, so a collection opened earlier from this list
		// is no longer selected once the list is showing again.
		vmMain.selectColl(null)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.colls, menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Only action_new is handled here; any other menu item falls through to the base class.
		return if (item.itemId == R.id.action_new) {
			showCreateDialog()
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	override suspend fun loadData() = db.getColls()

	private fun showCreateDialog() = context?.dialog {
		val vb = ViewCreateCollBinding.inflate(layoutInflater)
		setView(vb.root)
		setTitle(R.string.text_create)
		dialogNegative(android.R.string.cancel)
		dialogPositive(android.R.string.ok){ onCreateDialogPositive(vb) }
	}

	private fun onCreateDialogPositive(vb: ViewCreateCollBinding) = lcScope.launch {
		val name = vb.name.text.toString()
		val note = vb.note.text.toString()
		when {
			// isEmpty only rejects an empty string, so a name of " " is accepted. On error nothing
			// is written and the list is not reloaded.
			name.isEmpty() -> vb.nameWrapper.error = "Must be filled"
			else -> {
				vb.nameWrapper.error = null
				db.createColl(vb.color.color, name, note)
				load()
			}
		}
	}

	private fun showEditDialog(coll: Coll) = context?.dialog {
		val vb = ViewCreateCollBinding.inflate(layoutInflater)
		vb.coll = coll
		setView(vb.root)
		setTitle(R.string.text_edit)
		dialogNegative(android.R.string.cancel)
		dialogPositive(android.R.string.ok){ onEditDialogPositive(vb, coll) }
	}

	private fun onEditDialogPositive(vb: ViewCreateCollBinding, coll: Coll) = lcScope.launch {
		val name = vb.name.text.toString()
		val note = vb.note.text.toString()
		val color = vb.color.color
		// Reuses the original id, so editColl changes the existing record instead of adding a new
		// one.
		val c = Coll(coll.id, color, name, note)
		when {
			TextUtils.isEmpty(c.name) -> {
				vb.nameWrapper.error = "Must be filled"
			}
			else -> {
				vb.nameWrapper.error = null
				db.editColl(c)
				load()
			}
		}
	}

	private fun showDeleteDialog(coll: Coll) = context?.dialog {
		setMessage(R.string.text_delete_confirm)
		setTitle(R.string.text_delete)
		dialogNegative()
		dialogPositive{ onDelDialogPositive(coll) }
	}

	/**
	 * Deletes first, then reloads, so the removed row is gone from the refreshed list.
	 */
	private fun onDelDialogPositive(coll: Coll) = lcScope.launch {
		db.deleteColl(coll)
		load()
	}

	inner class Holder(var hb: ViewItemCollBinding) :
		BaseListAdapter.Holder<Coll>(hb.root) {

		override fun onData() {
			val coll = item
			coll.bindInfo(hb.color, hb.name, hb.detail)
			// Compares this row's id with the stored default id, so at most the matching row shows
			// def as selected.
			hb.def.isSelected = item.id == prefs.getDefColl()
		}

		init {
			hb.root.setOnClickListener { onClick() }
			hb.def.setOnClickListener{ setAsDefault() }
		}

		private fun onClick() {
			vmMain.selectColl(item)
			// Records the selection in vmMain before CollFragment for this item replaces the list.
			replaceFragment(CollFragment.create(item))
		}

		private fun setAsDefault() {
			vmMain.defColl(item)
			// Rebinds every row, not just this one, so each row checks prefs.getDefColl() again.
			adapter.notifyDataSetChanged()
		}
	}

	override fun onCreateHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
		val hb = ViewItemCollBinding.inflate(inflater, parent, false)
		return Holder(hb)
	}
}

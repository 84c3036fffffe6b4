/*
 * Builds the body of a filter dialog: a tab list of filter kinds beside an Epoxy grid of controls
 * for the chosen kind. Tapping a tab looks up that kind's FilterArgs in ARGS, resets the shared
 * FilterValue when the kind changes, and requests a rebuild. Each control writes straight into
 * that same FilterValue and then refreshes the summary text in bind.value. The FilterValue passed
 * in must already hold a key that indexes ARGS, because init selects that kind before the first
 * build.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.DialogFilterItemBinding
import com.rentetec.ygodeck.ext.android.columnCount
import com.rentetec.ygodeck.ext.android.inflater

class FilterDialog(val context: Context, val values: FilterValue) : EpoxyController() {
  /**
   * Assigned by setIndex inside init, which runs before any buildModels call reads it.
   */
  private lateinit var args: FilterArgs
  val bind = DialogFilterItemBinding.inflate(context.inflater)

  /**
   * Which nullable fields are set decides which controls buildModels adds; entriesId must come
   * with valuesId, since that is asserted non-null, while calc and marker are only tested for
   * null.
   */
  data class FilterArgs(val key: Int,
                        @StringRes val titleId: Int,
                        @ArrayRes val equalityId: Int? = null,
                        @ArrayRes val subId: Int? = null,
                        @ArrayRes val andorId: Int? = null,
                        @ArrayRes val entriesId: Int? = null,
                        @ArrayRes val valuesId: Int? = null,
                        val calc: Boolean? = null,
                        val marker: Boolean? = null,
                        val entriesNumber: IntRange? = null)

  companion object {
    // Each entry's key equals its array index; setIndex uses a tab position as an ARGS index, and
    // init uses values.key both to index ARGS and to check a tab row.
    val ARGS = arrayOf(
        /* 0*/FilterArgs(0, R.string.text_color,
      R.array.filter_arg_eq2, entriesId = R.array.filter_color_label, valuesId = R.array.filter_color_value),
      /* 1*/FilterArgs(1, R.string.text_spell_trap,
      R.array.filter_arg_eq2, entriesId = R.array.filter_spell_type, valuesId = R.array.filter_spell_type_value),
      /* 2*/FilterArgs(2, R.string.text_attribute,
      R.array.filter_arg_eq2, entriesId = R.array.filter_monster_attribute, valuesId = R.array.filter_monster_attribute_value),
      /* 3*/FilterArgs(3, R.string.text_type,
      R.array.filter_arg_eq2, entriesId = R.array.filter_monster_type, valuesId = R.array.filter_monster_type_value),
      /* 4*/FilterArgs(4, R.string.text_type2,
      R.array.filter_arg_eq2, andorId = R.array.filter_arg_and, entriesId = R.array.filter_type2, valuesId = R.array.filter_type2_value2),
      /* 5*/FilterArgs(5, R.string.text_ban,
      R.array.filter_arg_eq2, subId = R.array.filter_ban_type, entriesId = R.array.filter_ban, valuesId = R.array.filter_ban_value),
      /* 6*/FilterArgs(6, R.string.text_attack,
      R.array.filter_arg_eq4, calc = true),
      /* 7*/FilterArgs(7, R.string.text_defend,
      R.array.filter_arg_eq4, calc = true),
      /* 8*/FilterArgs(8, R.string.text_level,
      R.array.filter_arg_eq2, entriesNumber = 0..12),
      /* 9*/FilterArgs(9, R.string.text_rank,
      R.array.filter_arg_eq2, entriesNumber = 0..12),
      /*10*/FilterArgs(10, R.string.text_pendulum,
      R.array.filter_arg_eq2, entriesNumber = 0..12),
      /*11*/FilterArgs(11, R.string.text_link,
      R.array.filter_arg_eq2, entriesNumber = 0..12),
      /*12*/FilterArgs(12, R.string.text_marker,
      R.array.filter_arg_eq2, andorId = R.array.filter_arg_and, marker = true)
    )
  }

  init {
    val tabLabels = ARGS.map(FilterArgs::titleId).map(context::getString)
    bind.tab.adapter = ArrayAdapter(context, R.layout.filter_dialog_tab_item, tabLabels)
    bind.tab.setOnItemClickListener { adapterView, view, position, id -> setIndex(position) }

    // The span count is set on the controller before the GridLayoutManager is built, so both use
    // the same count, and the controller's spanSizeLookup lets each model choose its width.
    spanCount = context.columnCount(150)
    val layout = GridLayoutManager(context, spanCount).also {
      it.spanSizeLookup = spanSizeLookup
    }

    bind.list.adapter = adapter
    bind.list.layoutManager = layout
    bind.list.setHasFixedSize(true)

    // Selecting the stored key first makes the key check in setIndex match, so an existing filter
    // is kept rather than reset.
    val key = values.key
    setIndex(key)
    bind.tab.choiceMode = ListView.CHOICE_MODE_SINGLE
    bind.tab.setItemChecked(key, true)
  }

  val view: View
    get() = bind.root

  override fun buildModels() {
    val key = args.key
    // Refreshed at the start of every build, so the summary also follows a reset caused by
    // switching tabs.
    updateValue()

    args.equalityId?.let {
      FilterButtonMultiViewModel_()
        .id("eq.$key")
        .arrayId(it)
        .selected(values.equality).onSelect { value ->
          values.equality = value
          updateValue()
        }.addTo(this)
    }
    args.andorId?.let {
      FilterButtonMultiViewModel_()
        .id("andor.$key")
        .arrayId(it)
        .selected(values.andor).onSelect { value ->
          values.andor = value
          updateValue()
        }.addTo(this)
    }
    args.subId?.let {
      FilterButtonMultiViewModel_()
        .id("sub.$key")
        .arrayId(it)
        .selected(values.sub).onSelect { value ->
          values.sub = value
          updateValue()
        }.addTo(this)
    }

    // entries
    args.entriesId?.let {
      // Each chip is marked selected when its value string is in values.entries, and a tap toggles
      // it through changeEntry.
      context.resources.entriesOf(it, args.valuesId!!).forEach { (label, value) ->
        FilterSelectorViewModel_()
          .id("entry.$key", label)
          .label(label)
          .selected(values.entries.contains(value)).onClick {
            values.changeEntry(value)
            updateValue()
          }.addTo(this)
      }
    }

    // For 0..12 this adds 13 chips labelled and valued "0" to "12", with ids such as "entry.8.0"
    // for level.
    args.entriesNumber?.forEach { i ->
      val value = i.toString()
      FilterSelectorViewModel_()
        .id("entry.$key.$i")
        .label(value)
        .selected(values.entries.contains(value)).onClick {
          values.changeEntry(value)
          updateValue()
        }.addTo(this)
    }

    // calc or marker
    if (args.calc != null) {
      // A stored value that does not parse as an integer, including an empty one, is shown as 0.
      FilterCalcViewModel_()
        .id("calc.$key")
        .value(values.value.toIntOrNull() ?: 0).onUpdate { value ->
          values.value = value
          updateValue()
        }.addTo(this)
    }

    // The marker control reports an Int, which is stored back as its string form in the same value
    // field calc uses.
    if (args.marker != null) {
      FilterMarkerViewModel_()
        .id("marker.$key")
        .value(values.value.toIntOrNull() ?: 0).onUpdate { value ->
          values.value = value.toString()
          updateValue()
        }.addTo(this)
    }
  }

  private fun setIndex(index: Int) {
    args = ARGS[index]
    val key = values.key
    // Re-tapping the current tab keeps the choices; moving from key 3 to tab 6 resets values to
    // key 6 before the rebuild.
    if (key != args.key) {
      values.reset(args.key)
    }
    requestModelBuild()
  }

  private fun updateValue() {
    bind.value.text = values.toSpanned(context)
  }

  /**
   * Pairs labels with values by index: labels ["A","B"] and values [1,2] give
   * [("A","1"),("B","2")]; the values array must be at least as long as the labels array, or
   * indexing fails.
   */
  private fun Resources.entriesOf(@ArrayRes entriesId: Int, @ArrayRes valuesId: Int): List<Pair<String, String>> {
    val labels = getStringArray(entriesId)
    val intValues = getIntArray(valuesId)
    return labels.mapIndexed { i, v -> v to intValues[i].toString() }
  }
}

/*
 * One filter condition, held as indices into resource arrays plus a comma-separated value string.
 * toString and parse turn it into a pipe-separated line of seven fields and back. The entries set
 * mirrors value: reset clears both, and changeEntry toggles one item and rewrites value from the
 * set. toSpanned builds readable text from the arg table at index key and the localized arrays.
 */
package com.rentetec.ygodeck.view.epoxy

import android.content.Context
import android.text.TextUtils
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.gets
import com.rentetec.ygodeck.model.Card

data class FilterValue(
    val id: Long = 1,
    var level: Int = 0,
    var key: Int = 0, //Color, ST, Attr ...
    var sub: Int = 0, //subProperty
    var andor: Int = 0, //index in filter_arg_and
    var equality: Int = 0, //index in filter_arg_eq4
    var value: String = "",
) {

    companion object {
        const val KEY_COLOR = 0
        const val KEY_ST = 1
        const val KEY_ATTR = 2
        const val KEY_TYPE = 3
        const val KEY_TYPE2 = 4
        const val KEY_BAN = 5
        const val KEY_ATK = 6
        const val KEY_DEF = 7
        const val KEY_LVL = 8
        const val KEY_RANK = 9
        const val KEY_PEND = 10
        const val KEY_LINK = 11
        const val KEY_MARKER = 12
        const val ENTRY_SEPARATOR = ","

        /**
         * Expects at least seven fields; a missing field or a non-numeric number field throws.
         */
        fun parse(s: String) = s.split('|').let {
            FilterValue(
                id = it[0].toLong(),
                level = it[1].toInt(),
                key = it[2].toInt(),
                sub = it[3].toInt(),
                andor = it[4].toInt(),
                equality = it[5].toInt(),
                value = it[6]
            )
        }
    }

    /**
     * Transform [value] to mutable set of string
     */
    var entries: MutableSet<String> = value.split(ENTRY_SEPARATOR).filter { it.isNotEmpty() }.toHashSet()
    /**
     * Adds up only the all-digit items, so "1,4,x" gives 5.
     */
    val valueSum get() = value.split(",").filter {
        it.isNotEmpty() && TextUtils.isDigitsOnly(it)
    }.sumOf {
        it.toInt()
    }

    fun reset(key: Int) {
        this.key = key
        sub = 0
        andor = 0
        equality = 0
        value = ""
        entries.clear()
    }

    /**
     * Toggle [e] in [entries] and rebuild [value]
     */
    fun changeEntry(e: String) {
        // add returns false when the item is already there, which turns the call into a removal.
        if(!entries.add(e)) {
            entries.remove(e)
        }
        // Join order follows the hash set, not insertion order.
        value = entries.joinToString(ENTRY_SEPARATOR)
    }

    override fun toString(): String {
        return "$id|$level|$key|$sub|$andor|$equality|$value"
    }

    fun toSpanned(context: Context): String {
        // No items means no text at all.
        if(value.isEmpty()) return ""

        val rs = context.resources
        val f = FilterDialog.ARGS[key]

        val s1 = rs.getString(f.titleId)
        val s2 = rs.getStringArray(R.array.filter_arg_and).gets(andor)
        val s4 = rs.getStringArray(R.array.filter_arg_eq4).gets(equality)

        return when(f.key) {
            KEY_TYPE2 -> "$s1 $s4 $s2(${entriesString(context, f.valuesId!!, f.entriesId!!)})"
            KEY_COLOR, KEY_TYPE, KEY_ST, KEY_ATTR -> "$s1 $s4 (${entriesString(context, f.valuesId!!, f.entriesId!!)})"
            KEY_BAN -> "$s1 ${rs.getStringArray(f.subId!!)[sub]} $s4 (${entriesString(context, f.valuesId!!, f.entriesId!!)})"
            // Items are sorted as numbers, so "12,4" shows as 4, 12.
            KEY_LVL, KEY_RANK, KEY_PEND, KEY_LINK -> "$s1 $s4 (${entries.sortedBy { it.toInt() }.joinToString()})"
            // A value that is not a number is shown as marker 0.
            KEY_MARKER -> "$s1 $s4 $s2(${Card.markerString(value.toIntOrNull() ?: 0)})"
            else -> "$s1 $s4 $value"
        }
    }

    private fun entriesString(context: Context, keyId: Int, valId: Int): String {
        val keys = context.resources.getIntArray(keyId)
        val rs = context.resources.getStringArray(valId)
        // Keeps each name whose code at the same index is selected; for example, codes [1, 2, 4]
        // with entries {"4"} yield only the third name.
        return keys.withIndex().filter {
            entries.contains(it.value.toString())
        }.map {
            rs[it.index]
        }.joinToString()
    }
}

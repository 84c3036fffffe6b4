/*
 * Holds a deck as four lists of card tokens and moves it between a text form, database rows and an
 * SQL filter. Each token is either a serial number or PREFIX_ID followed by a row id. addCards
 * fills the lists from a cursor, and read fills them from text. writeTo emits text that read
 * parses back, and getSqlWhere builds a condition matching every listed card.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.iterator
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Reader
import java.util.Collections

data class Ydk(var name: String,
			   var format: Int = 0,
			   var note: String = "") {

	var main: MutableList<String> = ArrayList()
	var extra: MutableList<String> = ArrayList()
	var side: MutableList<String> = ArrayList()
	var skill: MutableList<String> = ArrayList()

	constructor(deck: Deck) : this(deck.name, deck.format, deck.note)

	companion object {
		const val PREFIX_ID = "#ygodeckID-"
	}

	fun read(r: Reader) {
		var current: MutableList<String>? = null
		// Accepts bare digits or prefixed digits; card lines seen before any section header are
		// dropped because current is still null.
		val prefix = Regex("(#ygodeckID-)?\\d+")
		r.forEachLine { line ->
			val parts = line.split(" ", limit = 2)
			when {
				line == "#main" -> current = main
				line == "#extra" -> current = extra
				line == "!side" -> current = side
				line == "#skill" -> current = skill
				prefix.matches(line) -> {
					current?.add(line)
				}
				// ygodeck keys
				parts[0] == "#ygodeck-format:" -> format = parts[1].trim().toIntOrNull() ?: 0
				parts[0] == "#ygodeck-name:" -> name = parts[1].trim()
				// Notes travel on one line: writeTo turns newlines into '|', and this restores
				// them.
				parts[0] == "#ygodeck-note:" -> note = parts[1].trim().replace('|', '\n')
			}
		}
	}

	fun addCards(c: Cursor) {
		for (i in c) {
			// store either id or serial.
			val id = i.getInt("id")
			val serial = i.getInt("serial")
			val mainDeck = i.getInt("main_deck")
			val sideDeck = i.getInt("side_deck")
			val color = i.getInt("color")
			// A positive serial wins; serial 0 with id 42 gives "#ygodeckID-42".
			val s = if (serial > 0) serial.toString() else PREFIX_ID + id
			if (Card.isExtra(color))
				extra.addAll(Collections.nCopies(mainDeck, s))
			else if (Card.isSkill(color))
				skill.addAll(Collections.nCopies(mainDeck, s))
			else
				main.addAll(Collections.nCopies(mainDeck, s))
			// Side copies are added whatever the card's color.
			side.addAll(Collections.nCopies(sideDeck, s))
		}
	}

	fun getMainTotal(id: Int, serial: Int): Int {
		// A card counts once per copy in main, extra or skill, in either token form.
		return listOf(main, extra, skill).sumBy { list ->
			list.count {
				it == serial.toString() || it == PREFIX_ID + id
			}
		}
	}

	fun getSideTotal(id: Int, serial: Int): Int {
		return side.count {
			it == serial.toString() || it == PREFIX_ID + id
		}
	}

	fun getSqlWhere(): String {
		return StringBuilder().apply {
			val set = LinkedHashSet<String>()
			set.addAll(main)
			set.addAll(extra)
			set.addAll(side)
			set.addAll(skill)
			val (ids, codes) = set.partition { it.startsWith(PREFIX_ID) }
			// The leading "0" lets each clause start with OR and stays false for an empty deck; id
			// 5 and serial 123 give "0 OR id IN (5) OR serial IN (123)".
			append("0")
			if (ids.isNotEmpty()) {
				val i = ids.map { it.substring(PREFIX_ID.length) }
				append(" OR id IN (${i.joinToString()})")
			}
			if (codes.isNotEmpty()) {
				append(" OR serial IN (${codes.joinToString()})")
			}
		}.toString()
	}

	fun writeTo(out: OutputStream) {
		BufferedWriter(OutputStreamWriter(out, Charsets.UTF_8), 8 * 1024).use { w ->
			w.write("#ygodeck-name: $name\n")
			w.write("#ygodeck-format: $format\n")
			// No trailing newline here, because writeCards starts every line with '\n' and skips
			// empty sections.
			w.write("#ygodeck-note: ${note.replace('\n', '|')}")
			writeCards(w, main, "#main")
			writeCards(w, extra, "#extra")
			writeCards(w, side, "!side")
			writeCards(w, skill, "#skill")
			w.flush()
		}
	}

	private fun writeCards(w: BufferedWriter, list: List<String>, title: String) {
		if (list.isEmpty()) return
		w.append('\n').append(title)
		for (s in list) {
			w.append('\n').append(s)
		}
	}
}

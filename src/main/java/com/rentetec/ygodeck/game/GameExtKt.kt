/*
 * Reads a view's tag as text and parses strings whose first character is a player digit and whose
 * second is a type character.
 */
package com.rentetec.ygodeck.game

import android.view.View

val View.tagString: String get() = tag.toString()

val String.type: Char get() = this[1]
val String.player: Int get() = this[0] - '0'
fun String.isType(types: String) = when {
	isEmpty() -> false
	else -> types.indexOf(this.type) >= 0
}

val String.tag: String get() = split(":")[0]

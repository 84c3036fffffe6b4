/*
 * Represents one game move as six fields that round-trip through a semicolon-joined string.
 * toString writes id, type, player, tag, val1 and val2 in that order, and the string constructor
 * reads them back by position. The Gson adapter stores each action as that single string.
 */
package com.rentetec.ygodeck.game

import com.github.salomonbrys.kotson.typeAdapter
import com.google.gson.TypeAdapter
import com.rentetec.ygodeck.util.RandomString

data class Action(
  var id: String = "",
  var type: Int = 0,
  var player: Int = 0,
  var tag: String = "",
  var val1: String = "",
  var val2: Int = 0
) {
  /**
   * Generates a random id, so callers supply only the payload.
   */
  constructor(type: Int, player: Int, tag: String, val1: String, val2: Int) : this(
    RandomString.get(), type, player, tag, val1, val2
  )

  /**
   * Needs six fields: fewer throw IndexOutOfBoundsException, and a non-numeric type, player or
   * val2 throws NumberFormatException.
   */
  constructor(string: String) : this() {
    val list = string.split(";")
    id = list[0]
    type = list[1].toInt()
    player = list[2].toInt()
    tag = list[3]
    val1 = list[4]
    val2 = list[5].toInt()
  }

  /**
   * Reads val1 as hexadecimal, so "1f" gives 31.
   */
  val val1Long get() = val1.toLong(16)

  override fun toString(): String = "$id;$type;$player;$tag;$val1;$val2"

  fun isType(t: Int) = this.type == t

  companion object {
    val typeAdapter: TypeAdapter<Action> = typeAdapter {
      write { value(it.toString()) }
      read { Action(nextString()) }
    }

    const val TYPE_READY = 1

    const val TYPE_MOVE = 17
    const val TYPE_POSITION = 18
    const val TYPE_ACTIVATE = 19
    const val TYPE_TARGET = 20

    const val TYPE_ATTACK = 21
    const val TYPE_ATTACK_LP = 22

    const val TYPE_DELETE = 23
    const val TYPE_SHUFFLE = 24
    const val TYPE_DRAW = 25
    const val TYPE_SEARCH = 26
    const val TYPE_TOKEN = 27
    const val TYPE_EXCAVATE = 28
    const val TYPE_TOP = 29

    const val TYPE_COUNTER = 32
    const val TYPE_LP = 33
    const val TYPE_DICE = 34
    const val TYPE_COIN = 35

    const val TYPE_CHAT = 64
    const val TYPE_PHASE = 48
    const val TYPE_TURN = 49
  }
}

/*
 * Maps a JSON save of decks and collections onto Deck and Coll records through the Gson instance
 * in Util. load falls back to an empty SaveData when parsing yields null.
 */
package com.rentetec.ygodeck.model

import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.util.Util

class SaveData {

  inner class Deck {
    var id: String = ""
    var name: String= ""
    var format: Int = 0
    var draw: Int = 0
    var lose: Int = 0
    var win: Int = 0
    var color: Int = 0
    var shared: Boolean = false
    var note: String = ""
    var cards: IntArray = intArrayOf()
  }
  inner class Coll {
    var id: Int = 0
    var name: String= ""
    var color: Int = 0
    var note: String = ""
    var cards: IntArray = intArrayOf()
  }

  var decks: Array<Deck> = arrayOf()
  var colls: Array<Coll> = arrayOf()

  companion object {
    // A null input makes fromJson return null, so the elvis returns a SaveData whose deck and
    // collection arrays are empty.
    fun load(s: String?): SaveData {
      return Util.gson.fromJson(s, SaveData::class.java) ?: SaveData()
    }

    fun save(sd: SaveData?) {
      Util.gson.toJson(sd)
    }

    fun save2Db(db: DbAdapter?, sd: SaveData) {
      sd.decks.forEach {

      }
    }
  }
}

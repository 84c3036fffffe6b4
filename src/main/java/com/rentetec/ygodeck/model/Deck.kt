/*
 * Represents one deck: its metadata, win/lose/draw tally, format code and card counts for the
 * main, extra and side sections. It is filled either through the plain constructors or from a
 * database Cursor row using the getString/getInt/getDate helpers inherited from BaseModel.
 * Equality and hashing use only id. The Cursor constructor never sets the card counts, so callers
 * assign them afterwards with setCardTotal or the individual setters.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor
import java.util.Date

open class Deck : BaseModel {

    var id = ""
    var name = ""
    var icon = ""
    var note = ""
    var color = 0
    var draw = 0
    var win = 0
    var lose = 0
    var shared = false
    var format = FORMAT_UNKNOWN
    var valid = false
    private var main = 0
    private var extra = 0
    private var side = 0
    var createdAt: Date? = null

    /**
     * Returns the deck name and note as the filter values, so the other fields are not included.
     */
    override val filterArgs: Array<String>? get() {
        return arrayOf(name, note)
    }

    constructor()

    constructor(id: String) {
        this.id = id
    }

    constructor(id: String, format: Int, name: String, note: String) {
        this.id = id
        this.format = format
        this.name = name
        this.note = note
    }

    constructor(c: Cursor) {
        id = getString(c, "id")
        name = getString(c, "name")
        color = getInt(c, "color", -0xffff01)
        icon = getString(c, "icon")
        draw = getInt(c, "draw")
        win = getInt(c, "win")
        lose = getInt(c, "lose")
        note = getString(c, "note")
        // Only a stored value of exactly 1 counts as shared; 0 or 2 both give false.
        shared = getInt(c, "shared") == 1
        format = getInt(c, "format")
        createdAt = getDate(c, "date_created")
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Both objects must have the same runtime class, so a subclass instance with an equal id
        // is still unequal to a plain Deck.
        return if (this === other) true else if (other == null) false else if (javaClass != other.javaClass) false else (id == (other as Deck).id)
    }

    /**
     * Each non-word character becomes an underscore, so "Blue-Eyes 2" gives "YgoDeck_Blue_Eyes_2".
     */
    val filename: String
        get() = "YgoDeck_" + name.replace("\\W".toRegex(), "_")

    fun getMain(): Int {
        return main
    }

    fun setMain(main: Int) {
        this.main = main
    }

    fun getExtra(): Int {
        return extra
    }

    fun setExtra(extra: Int) {
        this.extra = extra
    }

    fun getSide(): Int {
        return side
    }

    fun setSide(side: Int) {
        this.side = side
    }

    fun setCardTotal(main: Int, extra: Int, side: Int) {
        this.main = main
        this.extra = extra
        this.side = side
    }

    /**
     * The parameters come in win, lose, draw order, which differs from the draw-first field
     * layout.
     */
    fun setStatistic(win: Int, lose: Int, draw: Int) {
        this.win = win
        this.lose = lose
        this.draw = draw
    }

    /**
     * The total is derived on each call, so 3 wins, 2 losses and 1 draw give 6.
     */
    fun getPlayed(): Int {
        return win + lose + draw
    }

    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Deck format
         */
        const val FORMAT_UNKNOWN = 0
        const val FORMAT_TCG = 1
        const val FORMAT_OCG = 2
        const val FORMAT_SPEED = 3
        const val FORMAT_DL = 4
        const val FORMAT_RUSH = 5
    }
}

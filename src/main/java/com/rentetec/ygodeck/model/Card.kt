/*
 * Holds one card row read from a cursor, plus main, side and collection counts that callers adjust
 * and read back by list type. The cursor constructor copies columns into mutable fields and loads
 * detail text only for skill cards; other cards get it later through setDetail. The companion's
 * TYPE_ codes for deck lists keep a deck flag in the high nibble and the slot in the low nibble,
 * which isDeck and deckIndex decode.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor

import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.ext.android.trimHtml
import com.rentetec.ygodeck.service.Hosts
import com.rentetec.ygodeck.util.Util

import java.util.Locale

class Card() : BaseModel() {
    var numRank = 0
    var selected = false
    var name = "Token"
    var nameLang = ""
    var detail = ""
    var detailLang = ""
    var images = listOf<String>()
    /**
     * Falls back to the first image, then to "": with images ["a","b"] and imgIndex 5 the result
     * is "a".
     */
    val imgActive get() = images.getOrNull(imgIndex) ?: images.firstOrNull() ?: ""
    var id = 0
    var serial = 0
    var color = 0
    var attack = 0
    var defend = 0
    var linkMarker = 0
    var level = 0
    var attribute = 0
    var type = 0
    var type2 = 0
    var pendulum = 0
    var banTcg = 0
    var banOcg = 0
    var banSpeed = 0
    var banDl = 0
    var banRush = 0
    var isNew = false
    var rarity: String? = null
    var chara: String? = null
    var numMain = 0
    var numSide = 0
    var numColl = 0
    var numDefColl = 0
    var imgIndex = 0

    constructor(c: Cursor) : this() {
        id = c.getInt("id")
        serial = c.getInt("serial")
        color = c.getInt("color")
        attack = c.getInt("attack")
        defend = c.getInt("defend")
        linkMarker = c.getInt("link_marker")
        level = c.getInt("level")
        attribute = c.getInt("attribute")
        type = c.getInt("type")
        type2 = c.getInt("type2")
        pendulum = c.getInt("pendulum")
        // Ban columns pass -2 as the fallback argument, unlike the other integer columns.
        banTcg = c.getInt("ban_tcg", -2)
        banOcg = c.getInt("ban_ocg", -2)
        banSpeed = c.getInt("ban_spe", -2)
        banDl = c.getInt("ban_dli", -2)
        banRush = c.getInt("ban_rus", -2)
        isNew = c.getInt("new") == 1
        rarity = c.getString("rarity")
        name = c.getString("name").trimHtml
        nameLang = c.getString("name_lang").trimHtml
        chara = c.getString("chara")
        detail = ""
        numMain = c.getInt("main_deck")
        numSide = c.getInt("side_deck")
        numColl = c.getInt("coll_total")
        numDefColl = c.getInt("def_coll")
        imgIndex = c.getInt("img_index")
        // A comma list such as "12,34" gives ["12","34"]; an empty string gives [""], so images is
        // never an empty list here.
        images = c.getString("img").split(",")
        // Skill cards (color 9) get their detail text at once; any other card keeps detail empty
        // until setDetail is called.
        if (isSkill)
            setDetail(c)
    }

    fun setDetail(c: Cursor) {
        // Loads only when the cursor has a detail column and detail is still empty, so later calls
        // never overwrite text already set.
        if (hasColumn(c, "detail") && detail.isEmpty()) {
            detail = c.getString("detail")
            detailLang = c.getString("detail_lang")
        }
    }

    fun addDeckValue(main: Int = 0, side: Int = 0) {
        // Counts wrap within 0–3: numMain 3 plus 1 becomes 0. A negative sum keeps its sign, since
        // Kotlin's % does.
        numMain = (numMain + main) % 4
        numSide = (numSide + side) % 4
    }

    fun addCollValue(coll: Int) {
        // Wraps at 100: 99 plus 1 becomes 0.
        numColl = (numColl + coll) % 100
    }

    fun wikia(s: String) = "$WIKIA$s$name"

    val nameHtml
        get() =
            if (nameLang.isEmpty()) "<b>${name}</b>" else "<i><b>${nameLang}</b></i>"

    /**
     * Takes element 0 of cardValue as the main count and element 1 as the side count.
     */
    fun numFromSharedDeck(deck: SharedDeck) {
        val values = deck.cardValue(id)
        numMain = values[0]
        numSide = values[1]
    }

    /**
     * TYPE_COLL reads numColl, side and shared side lists read numSide, and every other type,
     * extra deck included, reads numMain.
     */
    fun value(type: Int) = if (type == TYPE_COLL) {
        numColl
    } else if (type == TYPE_SIDE_DECK || type == TYPE_SHARED_SIDE_DECK) {
        numSide
    } else {
        numMain
    }

    /**
     * True when the default collection count covers main plus side: 3 owned, 2 main and 1 side
     * gives 0, which is enough.
     */
    fun isEnough() = numDefColl - numMain - numSide >= 0
    val serialString: String
        get() {
            // Pads to eight digits: 1234 gives "00001234"; serial 0 gives "".
            return if (serial == 0) "" else String.format(Locale.US, "%08d", serial)
        }
    val previewUri: String
        get() {
            // Fills the template with the quality number first, then the active image name plus
            // ".jpg".
            return String.format(
                Locale.US, URL_CARD_PREVIEW, Util.CARD_QUALITY, imgActive + ".jpg"
            )
        }
    val isMonster: Boolean get() = color < 7
    val isPendulum: Boolean get() = type2 and 0x80 != 0
    val isToken: Boolean get() = id == 0
    val isSkill: Boolean get() = isSkill(color)
    val isExtra: Boolean get() = isExtra(color)
    /**
     * At most three copies in total across main and side.
     */
    fun isNumValid() = numMain + numSide <= 3
    val isLink: Boolean get() = color == 6

    companion object {
        /**
         * Default-constructed card, with name "Token" and id 0, so isToken is true.
         */
        val TOKEN = Card()

        const val TYPE_ONE_CARD = 0
        const val TYPE_COLL = 1
        const val TYPE_ALL = 2
        const val TYPE_PACK = 3
        const val TYPE_BAN = 5
        const val TYPE_ARCHETYPE = 6
        const val TYPE_CARD_RELATED = 7
        const val TYPE_COLL_INPUT = 8
        const val TYPE_COLL_AVAIL = 9
        const val TYPE_DASH_RANDOM = 10
        const val TYPE_DASH_NEW = 11
        const val TYPE_SUGGEST = 14
        const val TYPE_SUGGEST_INPUT = 15
        const val TYPE_MAIN_DECK = 16
        const val TYPE_EXTRA_DECK = 17
        const val TYPE_SIDE_DECK = 18
        const val TYPE_TEST = 19

        const val TYPE_SHARED_MAIN_DECK = 32
        const val TYPE_SHARED_EXTRA_DECK = 33
        const val TYPE_SHARED_SIDE_DECK = 34
        const val TYPE_SHARED_TEST = 35

        const val URL_CARD_ICON = "https://img.cardstore.example/cards/s%dq%d/%s"
        val URL_CARD_PREVIEW = Hosts.at("https://images.weserv.nl/?maxage=31d&q=%d&url=https://img.cardstore.example/card/%s", "/img/card/q%d/%s")
        const val WIKIA = "http://yugioh.fandom.com/wiki/"
        const val ARROW_CHARS = "↑↗→↘↓↙←↖"

        /**
         * Needs a non-zero high nibble and a low nibble of 0–2: 0x21 (33) passes, while 0x13 (19)
         * and 2 fail.
         */
        fun isDeck(type: Int) = (type and 0xf0 != 0) && (type and 0xf < 3)

        /**
         * Gives the slot 0–2 for deck types and 3 otherwise: 17 gives 1, 34 gives 2, 1 gives 3.
         */
        fun deckIndex(type: Int) =
            if (isDeck(type)) type and 0xf else 3

        fun markerString(marker: Int): String {
            val seq = StringBuilder()
            // i%8 visits bits 5,6,7,0,1,2,3,4 in turn, so output starts at ↙: marker 0x21 (bits 0
            // and 5) gives "↙↑".
            for (i in 0x5 until 0xd) {
                if (marker shr (i % 8) and 1 == 1)
                    seq.append(ARROW_CHARS[i % 8])
            }
            return seq.toString()
        }

        fun isSkill(color: Int) = color == 9
        fun isExtra(color: Int) = color == 2 || color == 4 || color == 5 || color == 6
        const val TYPE_DECK_ICON = 13
    }
}

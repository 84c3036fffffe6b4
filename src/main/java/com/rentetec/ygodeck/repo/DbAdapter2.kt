/*
 * Opens the user's SQLite database and, on every connection open, attaches the bundled card data
 * database as "data" and, when the language is not English, a per-language database as "lang",
 * then creates a temporary "cards" table. Card lists are read either straight from the card tables
 * or from temp.cards, which prepareTempForCards must fill before cardListQueryBuilder's temp
 * modes, fetchDeckStat or fetchSummary read it. The selected deck and coll fields feed several of
 * these queries. Deck and collection rows carry a sync column: local writes set 1, findSyncData
 * exports rows below 2, synced and setDataFromJson set 2, and cleanUp only removes deleted rows
 * already at 2.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.widget.Toast
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import androidx.core.database.sqlite.transaction
import androidx.core.net.toFile
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.ext.android.getDefColl
import com.rentetec.ygodeck.ext.android.getFilterAndors
import com.rentetec.ygodeck.ext.android.getFilterValues
import com.rentetec.ygodeck.ext.android.getLang
import com.rentetec.ygodeck.ext.android.getSortBy
import com.rentetec.ygodeck.ext.android.getSortMode
import com.rentetec.ygodeck.ext.android.verString
import com.rentetec.ygodeck.repo.createColl as createCollBlock
import com.rentetec.ygodeck.repo.createDeck as createDeckBlock
import com.rentetec.ygodeck.repo.editColl as editCollBlock
import com.rentetec.ygodeck.repo.loadBoard as loadBoardBlock
import com.rentetec.ygodeck.repo.saveCardChange as saveCardChangeBlock
import com.rentetec.ygodeck.repo.updateDeck as updateDeckBlock
import com.rentetec.ygodeck.ext.android.setDefColl
import com.rentetec.ygodeck.ext.android.setHasData2Sync
import com.rentetec.ygodeck.ext.android.toObject
import com.rentetec.ygodeck.game.GameData
import com.rentetec.ygodeck.model.Arche
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.CardChange
import com.rentetec.ygodeck.model.Coll
import com.rentetec.ygodeck.model.CollAvail
import com.rentetec.ygodeck.model.CollCard
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.model.DeckCard
import com.rentetec.ygodeck.model.DeckComposition
import com.rentetec.ygodeck.model.DeckPrint
import com.rentetec.ygodeck.model.DeckValidity
import com.rentetec.ygodeck.model.Pack
import com.rentetec.ygodeck.model.PackCard
import com.rentetec.ygodeck.model.SaveData
import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.model.Ydk
import com.rentetec.ygodeck.util.RandomString
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Scanner
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SQLiteOpenHelper over the user database; prefs supplies the language, default collection and
 * sync flag, and df formats every date written to the tables.
 */
class DbAdapter2(
    val context: Context,
    val prefs: SharedPreferences,
    val df: SimpleDateFormat
) : SQLiteOpenHelper(context, DB_MY, null, DB_MY_VERSION) {
    /**
     * Currently selected deck; its id is bound by prepareTempForCards type 16, fetchCardPrint and
     * getCollAvail, and a null deck binds the text "null".
     */
    var deck: Deck? = null
    /**
     * Currently selected collection; its id is written into the joins of prepareTempForCards type
     * 1 and cardListQueryBuilder modes 8 and 9.
     */
    var coll: Coll? = null
    /**
     * Assigned by cardListQueryBuilder to the "filter3.<mode>" preferences just before filterAdvan
     * reads it; reading it before any assignment throws because it is lateinit.
     */
    private lateinit var filterPrefs: SharedPreferences

    /**
     * Language code of the attached lang database, or null for English; every join on lang.* is
     * added only when this is non-null.
     */
    var dbLang: String? = null

    init {
        // Deletes an existing data database smaller than 1,000,000 bytes; nothing in this block
        // recreates it.
        getDatabaseFile(DB_DATA).run {
            if (exists() && length() < 1000000) {
                delete()
            }
        }

        // The user database is copied from assets only when absent; force is false, so an existing
        // file is never overwritten.
        if (!getDatabaseFile(DB_MY).exists()) {
            copyDatabaseFromAssets(DB_MY, false)
        }

        // English maps to a null dbLang, so no lang database is attached; any other code, e.g.
        // "de", makes onOpen attach lang_de.db.
        prefs.getLang().let {
            dbLang = if (it != "en") it else null
        }
    }

    /**
     * Left empty because the schema comes as a prebuilt file copied from assets in init.
     */
    override fun onCreate(db: SQLiteDatabase) {}

    /**
     * Runs each time the connection opens, so the attachments and the temp table exist for every
     * query; the temp table lives only as long as this connection.
     */
    override fun onOpen(db: SQLiteDatabase) {
        db.execSQL(
            "ATTACH DATABASE ? AS data",
            arrayOf(getDatabasePath(DB_DATA))
        )

        // The attached path follows dbLang at open time; changing dbLang later has no effect until
        // the connection is reopened.
        dbLang?.let {
            db.execSQL(
                "ATTACH DATABASE ? AS lang",
                arrayOf(getDatabasePath("lang_$it.db"))
            )
        }

        // Uses CREATE TEMP TABLE without IF NOT EXISTS, relying on a fresh connection in which
        // temp.cards does not yet exist.
        db.execSQL(TEMP_TABLE_CARDS_SQL)
    }

    /**
     * Runs databases/sql/<v>.sql for each version after oldVersion up to newVersion, in order;
     * upgrading 9 to 11 runs 10.sql then 11.sql. A missing script raises IOException and is
     * skipped.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (v in oldVersion + 1..newVersion) {
            try {
                context.assets.open("$ASSET_DB_PATH/sql/${v}.sql").apply {
                    execSql(Scanner(InputStreamReader(this, Charsets.UTF_8)), db)
                }
            } catch (_: IOException) {
            }
        }
    }

    /**
     * Splits the script on a semicolon followed by optional whitespace and a newline, so every
     * statement must end its line with a semicolon. All statements share one transaction; a
     * statement that fails with SQLException is recorded to Crashlytics and skipped, so the rest
     * still commit.
     */
    fun execSql(scanner: Scanner, db: SQLiteDatabase = writableDatabase) {
        scanner.useDelimiter(Pattern.compile(";\\s*\n"))

        db.beginTransaction()
        try {
            // use closes the scanner, and with it the underlying asset stream, on exit.
            scanner.use {
                scanner.forEach {
                    try {
                        db.execSQL(it)
                    } catch (e: SQLException) {
                        Firebase.crashlytics.recordException(e)
                    }
                }
            }
            // Reached only after the whole script was read; any other exception skips it, so
            // endTransaction rolls every statement back.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Reads user_version of an attached schema, "data" by default or "lang"; any failure, such as
     * the schema not being attached, yields 0.
     */
    suspend fun getVersion(db: String = "data"): Long = withContext(Dispatchers.IO) {
        var v = 0L
        try {
            v = DatabaseUtils.longForQuery(
                readableDatabase,
                "PRAGMA $db.user_version",
                null
            )
        } catch (_: Exception) {
        }
        v
    }

    /**
     * True when the data database is older than DB_DATA_VERSION, or when a language is set and the
     * lang database reports version 0. With dbLang null the inner let yields null, which the when
     * maps to false.
     */
    suspend fun needUpdate(): Boolean = withContext(Dispatchers.IO) {
        if (getVersion() < DB_DATA_VERSION) {
            true
        } else {
            dbLang?.let {
                if (getVersion("lang") == 0L) {
                    true
                } else {
                    false
                }
            }.let {
                when (it) {
                    true -> true
                    else -> false
                }
            }
        }
    }

    private fun getDatabasePath(name: String) = getDatabaseFile(name).toString()
    private fun getDatabaseFile(name: String) = context.getDatabasePath(name)

    /**
     * Returns true only when the file was written; a missing asset or an existing target without
     * force gives false.
     */
    private fun copyDatabaseFromAssets(name: String, force: Boolean): Boolean {
        var done = false

        try {
            val dbInput = context.assets.open("${ASSET_DB_PATH}/$name")
            done = copyDatabase(dbInput, name, force)
        } catch (_: IOException) {
        }

        return done
    }

    /**
     * Same as copyDatabaseFromAssets but reads a file; a missing source throws
     * FileNotFoundException, an IOException, and returns false.
     */
    private fun copyDatabaseFromFile(dbFile: File, name: String, force: Boolean): Boolean {
        var done = false

        try {
            done = copyDatabase(FileInputStream(dbFile), name, force)
        } catch (_: IOException) {
        }

        return done
    }

    @Throws(IOException::class)
    private fun copyDatabase(input: InputStream, name: String, force: Boolean): Boolean {
        val outFile = getDatabaseFile(name)

        if (!force && outFile.exists()) {
            return false
        }

        outFile.parentFile?.mkdirs()

        input.use {
            FileOutputStream(outFile).use { output ->
                it.copyTo(output)
            }
        }
        return true
    }

    fun copyDbToSdcard(dbName: String, uri: Uri) {
        try {
            val sqlFile = File(getDatabasePath(dbName))

            val d = uri.toFile()
            d.createNewFile()

            sqlFile.copyTo(d, true)
            Toast.makeText(context, "Copy db to : $d", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Refills temp.cards: type 1 takes cards with a positive count in the selected collection,
     * type 16 cards with a main or side count in the selected deck, type 32 the ids in arg, and
     * any other type every card. The language join and the extra columns are added per type before
     * the statements are built.
     */
    suspend fun prepareTempForCards(type: Int, arg: Any? = null) = withContext(Dispatchers.IO) {
        // Maps each source expression to its temp.cards column; keys and values are read from the
        // same map, so the SELECT and INSERT lists pair up by position. "new" becomes 1 for cards
        // updated within the last month.
        val selectData = arrayMapOf(
            "c.id" to "id",
            "c.serial" to "serial",
            "c.color" to "color",
            "c.attack" to "attack",
            "c.defend" to "defend",
            "c.level" to "level",
            "c.attribute" to "attribute",
            "c.type" to "type",
            "c.type2" to "type2",
            "c.pendulum" to "pendulum",
            "c.link_marker" to "link_marker",
            "c.ban_tcg" to "ban_tcg",
            "c.ban_ocg" to "ban_ocg",
            "c.ban_spe" to "ban_spe",
            "c.ban_dli" to "ban_dli",
            "c.ban_rus" to "ban_rus",
            "c.chara" to "chara",
            "c.name" to "name",
            "c.detail" to "detail",
            "c.wikia" to "wikia",
            "c.img" to "img",
            "ci.img_index" to "img_index",
            "date_updated > date('now', '-1 month')" to "new",
        )

        // Starts with the always-true "1 " so each condition can be appended as " AND ...".
        var sql2 = "1 "
        var from = "card c LEFT JOIN card_index ci ON ci.card = c.id"
        val bindArgs = arrayListOf<Any?>()

        // With a language attached, localized name and text fill name_lang and detail_lang;
        // otherwise those columns stay null.
        dbLang?.let {
            from += " LEFT JOIN lang.card lc ON lc.id = c.id"
            selectData["lc.name"] = "name_lang"
            selectData["lc.detail"] = "detail_lang"
        }

        when (type) {
            1 -> {
                // The collection id is written into the SQL; a null coll becomes the text null,
                // the comparison matches no row and temp.cards ends empty.
                from += " JOIN coll_card cc ON c.id = cc.card AND cc.coll = ${coll?.id}"
                sql2 += " AND cc.value > 0"
                selectData["cc.value"] = "coll_total"
            }
            16 -> {
                // The deck id is bound as text; a null deck binds the string "null".
                from += " JOIN deck_card dc ON c.id = dc.card AND dc.deck = ? "
                bindArgs.add("${deck?.id}")
                sql2 += " AND (main_deck > 0 OR side_deck > 0)"
                selectData["dc.main_deck"] = "main_deck"
                selectData["dc.side_deck"] = "side_deck"
            }
            32 -> {
                // arg is inserted as-is, so it must be a comma-separated id list such as "12,34".
                sql2 += " AND c.id IN ($arg)"
            }
        }

        val select = selectData.keys.joinToString(",")
        val insert = selectData.values.joinToString(",")

        val sql = "INSERT INTO ${" "}temp.cards ( $insert ) SELECT $select FROM $from WHERE $sql2"

        // The previous contents are cleared first, so temp.cards only holds the latest selection;
        // the id primary key allows one row per card.
        writableDatabase.execSQL("DELETE FROM ${" "}temp.cards")
        writableDatabase.execSQL(sql, bindArgs.toTypedArray())
    }

    /**
     * Dashboard values: the data version as text, row counts of card, deck and coll, plus whatever
     * statDashRow adds from every row of the info table.
     */
    suspend fun fetchStatDash(): Map<String, String> = withContext(Dispatchers.IO) {
        val d = ArrayMap<String, String>()
        val db = readableDatabase

        val ver = getVersion()
        d["dbVer"] = ver.verString
        d["cardTotal"] = DatabaseUtils.queryNumEntries(db, "card").toString()
        d["deckTotal"] = DatabaseUtils.queryNumEntries(db, "deck").toString()
        d["collTotal"] = DatabaseUtils.queryNumEntries(db, "coll").toString()

        QueryBuilder(db, "info").queryEach(statDashRow(d))

        return@withContext d
    }

    /**
     * Joins each non-deleted deck to its cards; the CASE picks the ban column for the deck's
     * format, and format 0 gives the constant 10. deckListStatRow groups rows into one
     * DeckValidity per deck id, then check runs on each. The left joins keep decks without cards.
     */
    suspend fun fetchDeckListStat(): Map<String, DeckValidity> = withContext(Dispatchers.IO) {
        val qb = QueryBuilder(readableDatabase).apply {
            table = "deck d LEFT JOIN deck_card dc ON dc.deck = d.id LEFT JOIN card c ON c.id = dc.card"
            columns = arrayListOf(
                "d.id deck",
                "d.format",
                "dc.card",
                "c.name",
                "c.color",
                "dc.main_deck",
                "dc.side_deck",
                "CASE d.format WHEN 0 THEN 10 WHEN 1 THEN ban_tcg WHEN 2 THEN ban_ocg WHEN 3 THEN ban_spe WHEN 4 THEN ban_dli WHEN 5 THEN ban_rus END ban"
            )
            selection = "d.date_deleted IS NULL"
        }

        return@withContext HashMap<String, DeckValidity>().apply {
            qb.queryEach(deckListStatRow(this))
            values.forEach { it.check() }
        }
    }

    /**
     * Same check for one deck but counts come from temp.cards, so prepareTempForCards(16) for that
     * deck must have run first; the join has no ON clause and pairs the deck row with every temp
     * row.
     */
    suspend fun fetchDeckStat(deck: Deck): DeckValidity = withContext(Dispatchers.IO) {
        val qb = QueryBuilder(readableDatabase).apply {
            table = "deck d JOIN temp.cards c"
            selection = "d.id = ?"
            args.add("${deck.id}")
            columns = arrayListOf(
                "d.id deck",
                "d.format",
                "c.id AS card",
                "c.name",
                "c.color",
                "c.main_deck",
                "c.side_deck",
                "CASE d.format WHEN 0 THEN 10 WHEN 1 THEN ban_tcg WHEN 2 THEN ban_ocg WHEN 3 THEN ban_spe WHEN 4 THEN ban_dli WHEN 5 THEN ban_rus END AS ban"
            )
        }

        return@withContext DeckValidity(deck.format).apply {
            qb.queryEach(deckStatRow(this))
            check()
        }
    }

    /**
     * Returns an open cursor over temp.cards that the caller must close; main_deck, side_deck and
     * coll_total are filled only by the prepareTempForCards type that sets them and are null
     * otherwise.
     */
    suspend fun fetchSummary(): Cursor = withContext(Dispatchers.IO) {
        return@withContext QueryBuilder(readableDatabase).apply {
            table = "temp.cards"
            columns = arrayListOf(
                "id",
                "name",
                "color",
                "type",
                "type2",
                "attribute",
                "level",
                "pendulum",
                "attack",
                "defend",
                "main_deck",
                "side_deck",
                "coll_total"
            )
        }
            .query()
    }

    suspend fun fetchDeckCollQty() {
    }

    /**
     * Turns the saved filter list of filterPrefs into SQL appended to a selection. Each filter has
     * a nesting level: a lower level closes parentheses, a higher one opens them, ld keeps the
     * current depth, and all still open close at the end. The first filter joins with AND, later
     * ones with AND or OR from filterAndor. Levels 0,1,1 with joins AND, OR give " AND c0 AND  (c1
     * OR c2) ".
     */
    private fun filterAdvan(): String {
        val sbSql = StringBuilder()
        // Indexed by the filterAndor value of each filter after the first.
        val aSqlKey = arrayOf(
            " AND ", " OR "
        )
        // Indexed by equality, as aSqlValStr is; list templates take their %1 operator from here,
        // attack and defend take %2 from aSqlValStr.
        val aSqlValAlt = arrayOf(
            "IN", "NOT IN", "", ""
        )
        val aSqlValStr = arrayOf(
            "=", "!=", "<=", ">="
        )
        // Indexed by the filter's sub value, naming the ban column that fills %4 for key 5.
        val banMode = arrayOf(
            "ban_tcg",
            "ban_ocg",
            "ban_spe",
            "ban_dli",
            "ban_rus"
        )

        // Indexed by the filter key. Placeholders: %1 list operator, %2 comparison, %3 value, %4
        // ban column; entries 4 and 12 are bare column names used by the bit-mask branch.
        val fieldName = arrayOf(
            "color %1\$s (%3\$s)",
            "type %1\$s (%3\$s)",
            "attribute %1\$s (%3\$s)",
            "type %1\$s (%3\$s)",
            "type2",
            "%4\$s %1\$s (%3\$s)",
            "attack %2\$s %3\$s",
            "defend %2\$s %3\$s",
            "( level %1\$s (%3\$s) AND color IN (0,1,2,3,4) )",
            "( level %1\$s (%3\$s) AND color = 5 )",
            "pendulum %1\$s (%3\$s)",
            "( level %1\$s (%3\$s) AND color = 6 )",
            "link_marker"
        )

        val filters = filterPrefs.getFilterValues()
        val filterAndor = filterPrefs.getFilterAndors()

        var ld = 0
        filters.forEachIndexed { i, s ->
            for (j in 0 until ld - s.level) {
                sbSql.append(")").append(" ")
            }

            if (i == 0) {
                sbSql.append(aSqlKey[0])
            } else {
                sbSql.append(aSqlKey[filterAndor[i]])
            }

            for (j in 0 until s.level - ld) {
                sbSql.append(" (")
            }

            ld = s.level

            when (s.key.toInt()) {
                // bit-mask columns
                4, 12 -> {
                    // valueSum is the mask. With equality 0, andor 0 needs every masked bit set
                    // and andor 1 any of them; equality 1 negates each test. A mask of 5 with
                    // equality 0 and andor 0 gives "type2 & 5 = 5".
                    val oi = s.valueSum.toInt()
                    val fn = fieldName[s.key.toInt()]

                    if (s.equality == 0) {
                        sbSql.append(
                            if (s.andor == 0) {
                                "$fn & $oi = $oi"
                            } else {
                                "$fn & $oi != 0"
                            }
                        )
                    } else {
                        sbSql.append(
                            if (s.andor == 0) {
                                "$fn & $oi != $oi"
                            } else {
                                "$fn & $oi = 0"
                            }
                        )
                    }
                }
                // Key 5 also fills %4 with the ban column picked by sub; sub 1 with equality 0
                // gives "ban_ocg IN (value)".
                5 -> {
                    val fn = fieldName[s.key.toInt()]

                    val sSql = String.format(
                        Locale.US,
                        fn,
                        aSqlValAlt[s.equality],
                        aSqlValStr[s.equality],
                        s.value,
                        banMode[s.sub]
                    )
                    sbSql.append(sSql)
                }
                else -> {
                    val fn = fieldName[s.key.toInt()]

                    val sSql = String.format(
                        Locale.US,
                        fn,
                        aSqlValAlt[s.equality],
                        aSqlValStr[s.equality],
                        s.value
                    )
                    sbSql.append(sSql)
                }
            }
        }

        // Closes every parenthesis still open at the last filter's level.
        for (j in 0 until ld) {
            sbSql.append(")").append(" ")
        }

        return sbSql.toString()
    }

    /**
     * Joins one condition per keyword with OR inside " AND (...)"; keywordFilter adds the matching
     * bind values to args, keeping placeholders and values in step.
     */
    private fun filterKeywords(args: MutableList<String>, keyword: Iterable<String>): String {
        return keyword.joinToString(
            " OR ",
            " AND (",
            ")",
            transform = keywordFilter(args)
        )
    }

    /**
     * Reads the comma-separated keyword column of the archetype row and splits it; a missing row
     * gives an empty list.
     */
    private fun getArchetypeKeywords(archetypeID: Any?): List<String> {
        val qb = QueryBuilder(readableDatabase).apply {
            table = "arche"
            columns = arrayListOf("keyword")
            selection = "id = $archetypeID"
        }

        return qb.queryList(archetypeKeyword).firstOrNull()?.split(",") ?: emptyList()
    }

    /**
     * Collects search words for one card: its own name, each double-quoted phrase in its text, the
     * first capture of each counter_regex match, and whatever cardKeywordCollector adds while
     * scanning archetype rows with status 0 against the name and text. The same builder is reused
     * for that scan by swapping table, columns and selection.
     */
    private fun getCardKeywords(cardId: Any?): Set<String> {

        val qb = QueryBuilder(readableDatabase).apply {
            columns = arrayListOf("name", "detail")
            table = "card"
            selection = "id = $cardId"
        }
        qb.query().moveToFirst()

        val name = qb.cursor.getString(0)
        val det = qb.cursor.getString(1)
        qb.cursor.close()

        val keywords = hashSetOf(name)

        // Text containing "Blue Flame" in quotes adds Blue Flame as a keyword.
        val regxQ = "\"([^\"]*)\"".toRegex()

        regxQ.findAll(det).forEach {
            keywords.add(it.groupValues[1])
        }

        // groupValues[1] requires the resource pattern to have at least one capturing group.
        context.getString(R.string.counter_regex).toRegex().findAll(det).forEach {
            keywords.add(it.groupValues[1])
        }

        qb.table = "arche"
        qb.columns = arrayListOf("keyword")
        qb.selection = "status = 0"

        qb.queryEach(cardKeywordCollector(name, det, keywords))

        return keywords
    }

    /**
     * Reads main and side counts, card id and color for one deck, sorted by card name, and
     * deckCompositionRow fills the DeckComposition.
     */
    suspend fun getDeckComposition(deckId: String): DeckComposition =
        withContext(Dispatchers.IO) {
            DeckComposition().apply {
                val qb = QueryBuilder(readableDatabase).apply {
                    table = "deck_card dc JOIN card c ON c.id = dc.card"
                    columns = arrayListOf("main_deck", "side_deck", "c.id", "c.color")
                    selection = "deck = ?"
                    args.add(deckId)
                    orderBy = "c.name"
                }
                qb.queryEach(deckCompositionRow(this))
            }
        }

    suspend fun loadBoard(gameData: GameData): Collection<Int> = withContext(Dispatchers.IO) {
        loadBoardBlock(gameData)
    }

    /**
     * Builds the card list query for a mode. Modes 1, 16 to 19 and 32 to 35 read temp.cards and
     * replace table and columns, dropping the default collection and language joins, so
     * prepareTempForCards must have filled the table. Every mode except 0 applies the saved filter
     * and sort of "filter3.<mode>"; only modes below 32 take a text search.
     */
    private fun cardListQueryBuilder(
        mode: Int,
        query: String = "",
        arg: Any? = null,
        limit: String? = null
    ): QueryBuilder {
        val qb = QueryBuilder(readableDatabase).apply {
            this.limit = limit
            selection = "1 "
            table = "card c LEFT JOIN card_index i ON i.card = c.id"
            columns = arrayListOf(
                "c.*",
                "i.img_index",
                "date_updated > date('now', '-1 month') new"
            )
            // Adds the card's count in the default collection as def_coll; cards missing from it
            // get null.
            prefs.getDefColl()?.let {
                table += " LEFT JOIN coll_card defColl ON defColl.coll = $it AND defColl.card = c.id"
                columns.add("defColl.value AS def_coll")
            }

            dbLang?.let {
                table += " LEFT JOIN lang.card lc ON lc.id = c.id"
                columns.addAll(
                    arrayOf(
                        "lc.name AS name_lang",
                        "lc.detail AS detail_lang"
                    )
                )
            }

            if (mode in arrayOf(1, 32, 35) || mode in 16..19 || mode in 32..35) {
                table = " temp.cards c"
                columns = arrayListOf("c.*")
            }

            when (mode) {
                0 -> {
                    selection = "c.id = $arg"
                }
                1 -> {
                    selection += " AND coll_total > 0"
                }
                3 -> {
                    // ids above 4096 point to the language pack table, the low 12 bits are the pack id
                    val packID = arg.toString().toLongOrNull() ?: 0
                    // A pack id of 4101 reads lang.card_pack with pack 5; a non-numeric arg
                    // becomes 0 and reads card_pack.
                    val packTable = if (packID > 4096) "lang.card_pack" else "card_pack"

                    table += " JOIN $packTable cp ON c.id = cp.card AND cp.pack = ${packID and 0xFFF}"
                    columns.add("rarity")
                }
                5 -> {
                    selection += " AND (ban_tcg IN (0,1,2) OR ban_ocg IN (0,1,2) OR ban_dli IN (0,1,2) OR ban_spe IN (0,1,2) OR ban_rus IN (0,1,2))"
                }
                6 -> {
                    // Restricts to cards matching any keyword of archetype arg; the bind values go
                    // into this builder's args.
                    getArchetypeKeywords(arg).let { keywords ->
                        selection += filterKeywords(
                            args,
                            keywords
                        )
                    }
                }
                7 -> {
                    // Restricts to cards matching any keyword gathered from card arg by
                    // getCardKeywords.
                    getCardKeywords(arg).let { keywords ->
                        selection += filterKeywords(
                            args,
                            keywords
                        )
                    }
                }
                8 -> {
                    // The left join keeps cards missing from the collection, with coll_total null.
                    table += " LEFT JOIN coll_card cc ON c.id = cc.card AND cc.coll = ${coll?.id}"
                    columns.add("cc.value coll_total")
                }
                9 -> {
                    table += " LEFT JOIN coll_card cc ON c.id = cc.card AND cc.coll = ${coll?.id}"
                    // Keeps cards whose owned count, 0 when absent, is below main plus side; 1
                    // owned against 2 main and 1 side passes.
                    selection += " AND ( COALESCE(cc.value, 0) < main_deck + side_deck )"
                    columns.add("cc.value coll_total")
                }
                10 -> {
                    // arg is the number of random cards; the subquery picks that many ids.
                    table += " JOIN (SELECT id FROM card ORDER BY RANDOM() LIMIT $arg) r ON r.id = c.id"
                }
                11 -> {
                    // Setting orderBy here keeps the saved sort from replacing it, because the
                    // sort below is only applied when orderBy is null.
                    orderBy = "c.date_updated DESC, color"
                }
                // Modes 16 and 19 select the same main-deck colors, 17 the other main-deck colors
                // and 18 the side deck.
                16 -> {
                    selection += " AND main_deck > 0 AND color IN (0,1,3,7,8)"
                }
                19 -> {
                    selection += " AND main_deck > 0 AND color IN (0,1,3,7,8)"

                }
                17 -> {
                    selection += " AND main_deck > 0 AND color IN (2,4,5,6)"
                }
                18 -> {
                    selection += " AND side_deck > 0"
                }

                32, 35 -> {
                    selection += " AND color IN (0,1,3,7,8)"
                }
                33 -> {
                    selection += " AND color IN (2,4,5,6)"
                }
            }

            // Mode 0 is a single-card lookup and skips filter and sort; filterPrefs is assigned
            // here, before filterAdvan reads it.
            if (mode != 0) {
                context.getSharedPreferences("filter3.${mode}", Context.MODE_PRIVATE)
                    .let { filterPrefs = it }

                selection += filterAdvan()

                val sSd = arrayOf("ASC", "DESC")
                // getSortMode indexes sSd, so it must return 0 or 1.
                val sSort = sSd[filterPrefs.getSortMode()]

                val sortBy = context.resources.getStringArray(R.array.sort_by2)
                // The sort_by2 string array maps getSortBy to a column name.
                val sColl = sortBy[filterPrefs.getSortBy()]

                // The default groups every color below 7 together and each higher color on its own
                // after them; sorting attack descending gives "case when color < 7 then 0 else
                // color end, attack DESC, name".
                orderBy = orderBy ?: when (sColl) {
                    "name" -> "$sColl $sSort, color"
                    "color" -> "$sColl $sSort, name"
                    "update" -> "$sColl $sSort, color, name"
                    else -> "case when color < 7 then 0 else color end, $sColl $sSort, name"

                }
            }

            // A digit-only query such as "25" matches serial, attack or defend as a substring;
            // other text matches English name, text or serial, plus localized name and text when a
            // language is attached. Queries shorter than two characters add nothing, and the
            // number of bind values always equals the placeholders added.
            if (query.isNotEmpty() && query.length >= 2 && mode < 32) {
                if (query.matches("\\d+".toRegex())) {
                    selection += " AND (serial LIKE ? OR attack LIKE ? OR defend LIKE ?)"

                    args.addAll(Collections.nCopies(3, "%$query%"))
                } else if (dbLang == null) {
                    selection += " AND (c.name LIKE ? OR c.detail LIKE ? OR serial LIKE ?)"

                    args.addAll(Collections.nCopies(3, "%$query%"))
                } else {
                    selection += " AND (c.name LIKE ? OR c.detail LIKE ? OR serial LIKE ? OR lc.name LIKE ? OR lc.detail LIKE ?)"

                    args.addAll(Collections.nCopies(5, "%$query%"))
                }
            }
        }

        return qb
    }

    /**
     * Wraps cardListQueryBuilder; any failure, for example bad SQL from a filter, is recorded to
     * Crashlytics and returns an empty list instead of throwing.
     */
    suspend fun getCardList(
        type: Int,
        query: String = "",
        arg: Any? = null,
        limit: String? = null
    ): List<Card> = withContext(Dispatchers.IO) {
        try {
            return@withContext cardListQueryBuilder(
                type,
                query,
                arg,
                limit
            ).queryList { Card(it) }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)

            return@withContext emptyList()
        }
    }

    /**
     * Lists the selected deck's cards for printing, sorted by name; with a language attached the
     * localized name is used when present and use_name_en is 1 for rows falling back to English.
     */
    suspend fun fetchCardPrint(): DeckPrint = withContext(Dispatchers.IO) {
        val qb = QueryBuilder(readableDatabase).apply {
            table = "card c LEFT JOIN deck_card dc ON c.id = dc.card"
            columns = arrayListOf("color", "main_deck", "side_deck")
            selection = "dc.deck = ? "
            args.add("${deck?.id}")
            orderBy = "name ASC"
        }

        if (dbLang == null) {
            qb.addCols("name", "1 AS use_name_en")
        } else {
            qb.table += " LEFT JOIN lang.card lc ON lc.id = c.id"
            qb.addCols(
                "COALESCE(lc.name, c.name) AS name",
                "lc.name IS NULL AS use_name_en"
            )
        }

        DeckPrint().apply {
            qb.queryEach(cardPrintRow(this))
        }
    }

    /**
     * Mode 0 with limit 1 looks up one card by id; null when absent.
     */
    suspend fun fetchCard(cardId: Int): Card? =
        withContext(Dispatchers.IO) {
            cardListQueryBuilder(
                0,
                limit = "1",
                arg = cardId
            ).queryList(cardFromCursor).firstOrNull()
        }

    /**
     * Pack appearances of one card: localized packs first, tagged with the language code, then
     * English packs tagged "en", each group sorted by pack name. The same builder is reused by
     * swapping table and columns.
     */
    suspend fun getPackCard(cardId: Int): List<PackCard> = withContext(Dispatchers.IO) {
        val selection = "cp.card = $cardId"
        val qb = QueryBuilder(
            readableDatabase,
            selection = selection,
            orderBy = "p.name"
        )
        val ls = arrayListOf<PackCard>()

        dbLang?.let {
            qb.table = "lang.card_pack cp JOIN lang.pack p ON p.id = cp.pack"
            qb.columns = arrayListOf("p.*", "cp.rarity", "'$it' AS lang")

            ls.addAll(0, qb.queryList { PackCard(it) })
        }

        qb.table = "card_pack cp JOIN pack p ON p.id = cp.pack"
        qb.columns = arrayListOf("p.*", "cp.rarity", "'en' AS lang")
        ls.addAll(qb.queryList { PackCard(it) })

        ls
    }

    /**
     * Non-deleted decks ordered by case-insensitive name; any negative format returns every
     * format.
     */
    suspend fun getDecks(format: Int = -1): List<Deck> = withContext(Dispatchers.IO) {
        val qb = QueryBuilder(readableDatabase).apply {
            table = "deck d"
            selection = "date_deleted IS NULL" + if (format < 0) "" else " AND d.format = $format"
            orderBy = "name COLLATE NOCASE"
        }

        return@withContext qb.queryList { Deck(it) }
    }

    /**
     * Every deck_card row for a card, in all decks, whether deleted or not.
     */
    suspend fun getDeckCards(cardId: Int): List<DeckCard> = withContext(Dispatchers.IO) {
        val qb = QueryBuilder(readableDatabase).apply {
            table = "deck_card dc"
            selection = "card = $cardId"
        }

        return@withContext qb.queryList { DeckCard(it) }
    }

    suspend fun getDeck(id: String): Deck? = withContext(Dispatchers.IO) {
        QueryBuilder(readableDatabase).apply {
            table = "deck"
            selection = "id = ?"
            args.add(id)
        }
            .query()
            .toObject { Deck(it) }
    }

    /**
     * Delegates to createDeckBlock, which takes note before format.
     */
    suspend fun createDeck(name: String, format: Int, note: String = ""): Deck =
        withContext(Dispatchers.IO) {
            createDeckBlock(
                name,
                note,
                format
            )
        }

    /**
     * Creates the new deck, then copies every card row of the source deck with one INSERT ...
     * SELECT that sets the fifth column to 1; this relies on the column order of deck_card.
     */
    suspend fun copyDeck(deck: Deck, name: String): Deck =
        withContext(Dispatchers.IO) {
            val newDeck = createDeck(name, deck.format, deck.note)

            writableDatabase.execSQL(
                "INSERT INTO deck_card SELECT ?, card,main_deck,side_deck,1 FROM deck_card WHERE deck = ?",
                arrayOf<Any?>(newDeck.id, deck.id)
            )

            return@withContext newDeck
        }

    suspend fun updateDeck(deck: Deck): Int =
        withContext(Dispatchers.IO) {
            updateDeckBlock(deck)
        }

    /**
     * Soft delete: sets date_deleted and sync 1 so findSyncData exports the deletion; cleanUp
     * removes the row once it is synced. Returns the number of rows updated.
     */
    suspend fun deleteDeck(deck: Deck): Int =
        withContext(Dispatchers.IO) {
            val cv = ContentValues().apply {
                put("sync", 1)
                put("date_deleted", df.format(Date()))
            }

            writableDatabase.update(
                "deck",
                cv,
                "id = ?",
                arrayOf("${deck.id}")
            )
        }

    /**
     * Updates matching rows and inserts only when no row was updated; when either changed data,
     * the sync flag in prefs is raised. Errors are recorded to Crashlytics, not thrown.
     */
    internal fun upsert(
        table: String,
        cv: ContentValues,
        where: String,
        params: Array<String>? = null
    ) {
        try {
            val update = writableDatabase.updateWithOnConflict(
                table,
                cv,
                where,
                params,
                SQLiteDatabase.CONFLICT_IGNORE
            )
            // insert returns -1 on failure, which fails the > 0 test and leaves the flag unset.
            val insert = if (update == 0) writableDatabase.insert(table, null, cv) else 0L

            if (update > 0 || insert > 0) {
                prefs.setHasData2Sync(true)
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    suspend fun createColl(color: Int, name: String, note: String): Coll =
        withContext(Dispatchers.IO) {
            createCollBlock(
                color,
                name,
                note
            )
        }

    suspend fun editColl(coll: Coll): Int =
        withContext(Dispatchers.IO) {
            editCollBlock(coll)
        }

    /**
     * Soft delete like deleteDeck, keyed by the collection id written into the WHERE clause.
     */
    suspend fun deleteColl(coll: Coll): Int =
        withContext(Dispatchers.IO) {
            writableDatabase.update(
                "coll",
                ContentValues().apply {
                    put("date_deleted", df.format(Date()))
                    put("sync", 1)
                },
                "id = ${coll.id}",
                null
            )
        }

    suspend fun getColl(id: Int): Coll? = withContext(Dispatchers.IO) {
        QueryBuilder(
            readableDatabase,
            "coll",
            selection = "id = $id"
        ).queryList { Coll(it) }.firstOrNull()
    }

    suspend fun getColls(): List<Coll> =
        withContext(Dispatchers.IO) {
            QueryBuilder(
                readableDatabase,
                "coll",
                selection = "date_deleted IS NULL",
                orderBy = "name"
            ).queryList { Coll(it) }
        }

    /**
     * Returns the stored default collection if its row still exists; otherwise takes the first
     * coll row and stores its id, or null when the table is empty, as the new default.
     */
    suspend fun defColl(): Coll? = withContext(Dispatchers.IO) {
        prefs.getDefColl()?.let {
            getColl(it)?.let {
                return@withContext it
            }
        }

        return@withContext QueryBuilder(
            readableDatabase,
            "coll",
            limit = "1"
        ).queryList { Coll(it) }.firstOrNull().also {
            prefs.setDefColl(it?.id)
        }
    }

    suspend fun getCollCards(cardId: Int): List<CollCard> = withContext(Dispatchers.IO) {
        val qb = QueryBuilder(readableDatabase).apply {
            table = "coll_card"
            selection = "card = $cardId"
        }

        qb.queryList { CollCard(it) }
    }

    suspend fun saveCardChange(cc: CardChange) {
        withContext(Dispatchers.IO) {
            saveCardChangeBlock(cc)
        }
    }

    /**
     * Pairs every card of the selected deck with every collection, since the comma is a cross
     * join, adding that collection's count of the card or null.
     */
    suspend fun getCollAvail(): List<CollAvail> = withContext(Dispatchers.IO) {
        val qb = QueryBuilder(readableDatabase).apply {
            table = "deck_card dc, coll c LEFT JOIN coll_card cc ON cc.card = dc.card AND cc.coll = c.id"
            columns = arrayListOf(
                "dc.*",
                "c.id coll",
                "cc.value"
            )
            selection = "dc.deck = ?"
            args.add("${deck?.id}")
        }

        qb.queryList { CollAvail(it) }
    }

    /**
     * Inserts a new deck with a fresh uuid and one deck_card row per card, all with sync 1, in one
     * transaction; an exception before setTransactionSuccessful rolls every insert back.
     */
    suspend fun copyDeckFromShared(deck: SharedDeck, cards: List<Card>) =
        withContext(Dispatchers.IO) {
            with(writableDatabase) {
                beginTransaction()
                try {
                    val id = RandomString.uuid()

                    insert(
                        "deck",
                        null,
                        ContentValues().apply {
                            put("id", id)
                            put("name", deck.name)
                            put("note", deck.note)
                            put("format", deck.format)
                            put("date_created", df.format(Date()))
                            put("sync", 1)
                        }
                    )

                    cards.forEach { c ->
                        insert(
                            "deck_card",
                            null,
                            ContentValues().apply {
                                put("deck", id)
                                put("sync", 1)
                                put("card", c.id)
                                put("main_deck", c.numMain)
                                put("side_deck", c.numSide)
                            }
                        )
                    }

                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
        }

    /**
     * In one transaction creates the deck, then looks up card ids by serial through
     * ydk.getSqlWhere, and deckCardRow writes them into the new deck; a failure while adding cards
     * also undoes the deck.
     */
    suspend fun importYdk(ydk: Ydk): Deck = withContext(Dispatchers.IO) {
        writableDatabase.transaction {
            return@transaction createDeck(ydk.name, ydk.format, ydk.note).also { d ->
                QueryBuilder(this).apply {
                    table = "card"
                    columns = arrayListOf("id", "serial")
                    selection = ydk.getSqlWhere()
                }
                    .queryEach(deckCardRow(d, ydk, this))
            }
        }
    }

    /**
     * Localized packs first, tagged with the language code, then English packs; each group sorted
     * by name.
     */
    suspend fun getPacks(): List<Pack> = withContext(Dispatchers.IO) {
        val dbs = ArrayList<Pack>()

        dbLang?.let {
            dbs.addAll(
                QueryBuilder(
                    readableDatabase,
                    "lang.pack",
                    arrayListOf("*", "'$it' AS lang"),
                    orderBy = "name"
                ).queryList { Pack(it) }
            )
        }

        dbs.addAll(
            QueryBuilder(
                readableDatabase,
                "pack",
                orderBy = "name"
            ).queryList { Pack(it) }
        )

        dbs
    }

    /**
     * Only archetypes with status 0.
     */
    suspend fun getArchetypes(): List<Arche> = withContext(Dispatchers.IO) {
        return@withContext QueryBuilder(readableDatabase, "arche", selection = "status = 0")
            .queryList { Arche(it) }
    }

    /**
     * Null when the deck does not exist; otherwise a Ydk built from the deck plus its cards'
     * serials, counts and colors.
     */
    suspend fun getYdk(deckId: String): Ydk? = withContext(Dispatchers.IO) {
        getDeck(deckId)?.let { deck ->
            QueryBuilder(readableDatabase).apply {
                table = "deck_card dc JOIN card c ON c.id = dc.card"
                columns = arrayListOf(
                    "id",
                    "serial",
                    "main_deck",
                    "side_deck",
                    "color"
                )
                selection = "dc.deck = ?"
                args.add(deckId)
            }
                .query()
                .let {
                    Ydk(deck).apply {
                        addCards(it)
                    }
                }
        }
    }

    /**
     * Builds an array indexed by card id, sized as the largest id plus one, holding each card's
     * img value through cardImageFold; stored images then clear their entries, so nonzero entries
     * have no matching file. File 123.4 clears d[123] when its img is 4; 123.3 leaves it.
     */
    suspend fun getCardImages(): IntArray =
        withContext(Dispatchers.IO) {
            val d: IntArray = DatabaseUtils.longForQuery(
                readableDatabase,
                "SELECT MAX(id) FROM card",
                null
            ).toInt().let {
                QueryBuilder(
                    readableDatabase,
                    "card",
                    arrayListOf("id", "img")
                ).query().foldTo(IntArray(it + 1), cardImageFold)
            }

            // stored image files are named "<card id>.<img>"; clear entries whose image is already stored
            File(context.filesDir, "card_images").listFiles()?.forEach {
                // Every file here must be named as two integers joined by a dot, or toInt throws.
                it.name
                    .split('.')
                    .map { n -> n.toInt() }
                    .let { s ->
                        if (d[s[0]] == s[1]) {
                            d[s[0]] = 0
                        }
                    }
            }

            return@withContext d
        }

    /**
     * Collects rows with sync below 2 from deck, deck_card, coll and coll_card into one map keyed
     * by table name; tables without such rows are left out.
     */
    suspend fun findSyncData(): Map<String, Any> = withContext(Dispatchers.IO) {
        val d = ArrayMap<String, Any>()

        findSyncData(
            d,
            "deck",
            arrayOf(
                "id", "name", "format", "draw", "win", "lose",
                "note", "shared", "format", "color", "icon",
                "date_created", "date_updated", "date_deleted"
            )
        )

        findSyncData(
            d,
            "deck_card",
            arrayOf("deck", "card", "main_deck", "side_deck")
        )

        findSyncData(
            d,
            "coll",
            arrayOf("id", "name", "note", "color", "date_deleted")
        )

        findSyncData(
            d,
            "coll_card",
            arrayOf("coll", "card", "value")
        )

        return@withContext d
    }

    /**
     * syncDataRow turns each row into a value; the list is stored under the table name only when
     * non-empty, and returned either way.
     */
    private suspend fun findSyncData(
        data: MutableMap<String, Any>,
        table: String,
        columns: Array<String>
    ) = withContext(Dispatchers.IO) {
        val rows = QueryBuilder(
            readableDatabase,
            table,
            columns.toMutableList(),
            "sync < 2"
        ).queryList(syncDataRow)

        if (rows.isNotEmpty()) {
            data[table] = rows
        }

        return@withContext rows
    }

    private suspend fun getColumns(table: String): Collection<String> =
        withContext(Dispatchers.IO) {
            readableDatabase.rawQuery(
                "PRAGMA TABLE_INFO($table)", null
            ).foldTo(HashSet(), columnsCollector)
        }

    /**
     * Applies incoming data in one transaction. A list runs each item as a raw SQL statement; a
     * map goes from table name to rows, and each row is written with replace, keeping only keys
     * that are columns of that table and marking it sync 2 so it is not exported again. Values are
     * stored as text or null; {"deck":[{"id":"a","extra":1}]} replaces deck a and ignores extra.
     */
    suspend fun setDataFromJson(data: Any?): Unit = withContext(Dispatchers.IO) {
        writableDatabase.transaction {
            when (data) {
                is List<*> -> {
                    data.forEach { execSQL("$it") }
                }
                is Map<*, *> -> {
                    @Suppress("UNCHECKED_CAST")
                    data.forEach { (name, data) ->
                        val tn = "$name"
                        val cols = getColumns(tn)
                            (data as? List<Map<String, Any?>>)?.let { ld ->
                                ld.forEach { row ->
                                    val cv = ContentValues()
                                    cv.put("sync", 2)


                                    row.forEach { (k, value) ->
                                        if (cols.contains(k)) {
                                            if (value == null) {
                                                cv.putNull(k)
                                            } else {
                                                cv.put(k, "$value")
                                            }
                                        }
                                    }

                                    replace(tn, null, cv)
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * Marks every exported row as synced; the result is the block's last value, the number of
     * coll_card rows updated.
     */
    suspend fun synced(): Int = withContext(Dispatchers.IO) {
        val cv = ContentValues().apply { put("sync", 2) }

        writableDatabase.transaction {
            update("deck", cv, "sync < 2", null)
            update("deck_card", cv, "sync < 2", null)
            update("coll", cv, "sync < 2", null)
            update("coll_card", cv, "sync < 2", null)
        }
    }

    /**
     * Removes data that is both deleted and synced: card rows of deleted decks and collections,
     * zero-count card rows, then the deleted parents, children first. VACUUM runs after the
     * transaction ends, since SQLite refuses VACUUM inside one.
     */
    suspend fun cleanUp() = withContext(Dispatchers.IO) {
        writableDatabase.transaction {
            delete(
                "deck_card",
                "deck IN (SELECT id FROM deck WHERE sync = 2 AND date_deleted IS NOT NULL)",
                null
            )
            delete(
                "deck_card",
                "sync = 2 AND main_deck + side_deck = 0",
                null
            )
            delete(
                "deck",
                "sync = 2 AND date_deleted IS NOT NULL",
                null
            )


            delete(
                "coll_card",
                "coll IN (SELECT id FROM coll WHERE sync = 2 AND date_deleted IS NOT NULL)",
                null
            )
            delete(
                "coll_card",
                "sync = 2 AND value = 0",
                null
            )
            delete(
                "coll",
                "sync = 2 AND date_deleted IS NOT NULL",
                null
            )
        }

        vacuum()
    }

    /**
     * Errors are recorded to Crashlytics instead of thrown.
     */
    suspend fun vacuum() = withContext(Dispatchers.IO) {
        try {
            writableDatabase.execSQL("VACUUM")
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Imports saved data in one transaction: each deck gets a new uuid and its cards, each
     * collection gets the rowid returned by insert as its id, and every row gets sync 1 so the
     * next sync exports it. It is not a suspend function, so the caller picks the thread.
     */
    fun loadData(sd: SaveData) = with(writableDatabase) {
        beginTransaction()
        try {
            sd.decks.forEach { d ->
                val deckId = RandomString.uuid()

                insert(
                    "deck",
                    null,
                    ContentValues().apply {
                        put("id", deckId)
                        put("name", d.name)
                        put("note", d.note)
                        put("format", d.format)

                        put("color", d.color)
                        put("win", d.win)
                        put("lose", d.lose)
                        put("draw", d.draw)

                        put("shared", if (d.shared) 1 else 0)

                        put("date_created", df.format(Date()))
                        put("date_updated", df.format(Date()))

                        put("sync", 1)
                    }
                )

                // cards are stored as (card, main_deck, side_deck) triples
                for (i in 0 until d.cards.size step 3) {
                    // Cards [10, 3, 0, 11, 1, 2] give card 10 with 3 main and card 11 with 1 main
                    // and 2 side; the list size must be a multiple of three.
                    insert(
                        "deck_card",
                        null,
                        ContentValues().apply {
                            put("deck", deckId)

                            put("card", d.cards[i])
                            put("main_deck", d.cards[i + 1])
                            put("side_deck", d.cards[i + 2])

                            put("sync", 1)
                        }
                    )
                }
            }

            sd.colls.forEach {
                // The new rowid becomes the collection id used by its card rows.
                val collId = insert("coll", null, ContentValues().apply {
                    put("color", it.color)
                    put("name", it.name)
                    put("note", it.note)

                    put("sync", 1)
                }).toInt()

                // cards are stored as (card, value) pairs
                for (i in 0 until it.cards.size step 2) {
                    insert(
                        "coll_card",
                        null,
                        ContentValues().apply {
                            put("coll", collId)
                            put("card", it.cards[i])
                            put("value", it.cards[i + 1])

                            put("sync", 1)
                        }
                    )
                }
            }

            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    companion object {
        /**
         * needUpdate compares DB_DATA_VERSION with the data database's user_version; DB_MY_VERSION
         * is the SQLiteOpenHelper version that drives onUpgrade.
         */
        var DB_DATA_VERSION = 100
        var DB_MY_VERSION = 11

        private const val DB_DATA = "ygo_data.db"
        private const val DB_MY = "ygo_my.db"
        private const val DB_OLD = "ygo.db"
        private const val ASSET_DB_PATH = "databases"

        /**
         * Schema of the per-connection temp table filled by prepareTempForCards; it holds the
         * union of the columns every fill type writes, and columns a fill does not write stay
         * null.
         */
        private const val TEMP_TABLE_CARDS_SQL = """
        CREATE TEMP TABLE cards (
          "id" INT,
          "serial" INT,
          "color" INT,
          "attack" INT,
          "defend" INT,
          "level" INT,
          "attribute" INT,
          "type" INT,
          "type2" INT,
          "pendulum" INT,
          "link_marker" INT,
          "ban_tcg" INT,
          "ban_ocg" INT,
          "ban_spe" INT,
          "ban_dli" INT,
          "ban_rus" INT,
          "chara" TEXT,
          "name" TEXT,
          "detail" TEXT,
          "wikia" TEXT,
          "img" INT,
          "img_index" INT,
          "new" INT,
          "name_lang" TEXT,
          "detail_lang" TEXT,
          "main_deck" INT,
          "side_deck" INT,
          "coll_total" INT,
                    
          "card" INT,
          "deck" TEXT,
          "coll" TEXT,
          
          PRIMARY KEY("id")
        )
      """
    }
}

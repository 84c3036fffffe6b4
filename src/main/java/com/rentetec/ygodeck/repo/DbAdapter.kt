/*
 * Wraps the app's SQLite storage for cards, decks and collections. It is one SQLiteOpenHelper over
 * the user database, and every connection also attaches the card data database and, when the
 * language setting is not English, a language database. Suspend methods switch to the IO
 * dispatcher, build SQL through QueryBuilder, and hand cursors to row readers or model
 * constructors. The current deck, the current coll and the per-list filter preferences shape most
 * card queries, so callers set them before listing cards. Local edits write sync values below 2;
 * findSyncData gathers those rows, synced or setSyncData stamp them 2, and cleanUp then removes
 * rows that are deleted or empty.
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
import androidx.core.content.contentValuesOf
import androidx.core.net.toFile
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.filterPrefs
import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.ext.android.getDefColl
import com.rentetec.ygodeck.ext.android.getFilterAndors
import com.rentetec.ygodeck.ext.android.getFilterValues
import com.rentetec.ygodeck.ext.android.getLang
import com.rentetec.ygodeck.ext.android.getSortBy
import com.rentetec.ygodeck.ext.android.getSortMode
import com.rentetec.ygodeck.ext.android.verString
import com.rentetec.ygodeck.ext.android.setDefColl
import com.rentetec.ygodeck.ext.android.setHasData2Sync
import com.rentetec.ygodeck.ext.android.toObject
import com.rentetec.ygodeck.repo.saveCardChange as saveCardChangeRecord
import com.rentetec.ygodeck.repo.updateDeck as updateDeckRecord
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
import com.rentetec.ygodeck.model.Sync
import com.rentetec.ygodeck.model.Ydk
import com.rentetec.ygodeck.util.RandomString
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Scanner
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The helper opens the user database file DB_MY at DB_MY_VERSION. It stores dates as strings
 * formatted with df, and it reads the language, the default collection and the pending-sync flag
 * from prefs.
 */
class DbAdapter(val context: Context, val prefs: SharedPreferences, val df: SimpleDateFormat) :
    SQLiteOpenHelper(context, DB_MY, null, DB_MY_VERSION) {

    /**
     * Holds the language database suffix, or null for English. When it is not null, onOpen
     * attaches lang_<code>.db and the card queries join lang.card for translated names and
     * details.
     */
    internal var dbLang: String?
    var deck: Deck? = null
    /**
     * The current deck and collection. Card lists, summaries and availability queries join on
     * their ids, so these fields must be set before those calls for the joins to match any rows.
     */
    var coll : Coll? = null
    /**
     * This is assigned in cardListQueryBuilder just before filterAdvan reads it. Calling
     * filterAdvan any other way before the first card list is built throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterPrefs: SharedPreferences

    // advanced filter SQL fragments
    private val ADVAN_ANDOR = arrayOf(" AND ", " OR ")
    /**
     * Each operator is picked by the same fv.equality index. ADVAN_EQ2 gives the list-membership
     * form and ADVAN_EQ4 gives the comparison form, so equality 2 yields "<=" for attack or
     * defend.
     */
    private val ADVAN_EQ2 = arrayOf("IN", "NOT IN", "", "")
    private val ADVAN_EQ4 = arrayOf("=", "!=", "<=", ">=")
    /**
     * Holds the ban column names indexed by fv.sub for filter key 5. The order matches the format
     * numbers 1 to 5 used in the CASE expressions of the deck-stat queries.
     */
    private val ADVAN_BAN = arrayOf("ban_tcg", "ban_ocg", "ban_spe", "ban_dli", "ban_rus")
    /**
     * Holds the SQL templates indexed by filter key. %1$s is the IN or NOT IN operator, %2$s is
     * the comparison, %3$s is the value and %4$s is the ban column. Entries 4 and 12 hold only a
     * column name, because filterAdvan turns those two keys into bitmask tests instead of
     * formatting them.
     */
    private val ADVAN_SQL = arrayOf(
        "color %1\$s (%3\$s)", "type %1\$s (%3\$s)", "attribute %1\$s (%3\$s)", "type %1\$s (%3\$s)",
        "type2",
        "%4\$s %1\$s (%3\$s)",
        "attack %2\$s %3\$s", "defend %2\$s %3\$s", "( level %1\$s (%3\$s) AND color IN (0,1,2,3,4) )",
        "( level %1\$s (%3\$s) AND color = 5 )",
        "pendulum %1\$s (%3\$s)",
        "( level %1\$s (%3\$s) AND color = 6 )", "link_marker"
    )

    companion object {
        private const val DB_MY = "ygo_my.db"
        private const val DB_DATA = "ygo_data.db"
        private const val DB_OLD = "ygo.db"

        // DB_MY_VERSION goes to SQLiteOpenHelper, so raising it makes onUpgrade run the
        // sql/<n>.sql scripts up to the new value. needUpdate compares the data database's
        // user_version against DB_DATA_VERSION.
        var DB_MY_VERSION = 12
        //for check download new ver
        var DB_DATA_VERSION = 100
        private const val ASSET_DB_PATH = "databases"
    }

    /**
     * This runs before any connection is opened, because SQLiteOpenHelper opens lazily. A
     * truncated data file is therefore removed, and the bundled user database is copied in only
     * when no user database exists yet, so an existing one is never overwritten.
     */
    init {
        // delete data db smaller than 1 MB
        val dataFile = getDatabaseFile(DB_DATA)
        if (dataFile.exists() && dataFile.length() < 1_000_000){
            dataFile.delete()
        }
        if (!getDatabaseFile(DB_MY).exists()) {
            copyDatabaseFromAssets(DB_MY, false)
        }
        val lang = prefs.getLang()
        // An "en" setting maps to null, which disables every lang join and the lang attach.
        dbLang = if (lang == "en") null else lang
    }

    /**
     * Left empty because the database file normally comes from the assets copy made in init.
     */
    override fun onCreate(db: SQLiteDatabase) {
    }

    /**
     * ATTACH has to be repeated on every open, because attachments belong to a connection rather
     * than to the file. Later queries name lang.card and lang.pack explicitly. SQLite looks up
     * unqualified table names in main first and then in attached schemas, in the order they were
     * attached.
     */
    override fun onOpen(db: SQLiteDatabase) {
        db.execSQL("ATTACH DATABASE ? AS data", arrayOf(getDatabasePath(DB_DATA)))
        dbLang?.let { lang ->
            db.execSQL("ATTACH DATABASE ? AS lang", arrayOf(getDatabasePath("lang_$lang.db")))
        }
    }

    /**
     * For example, going from version 10 to version 12 runs sql/11.sql and then sql/12.sql. A
     * version with no script is skipped silently, so versions with no schema change need no file.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // run every sql/<ver>.sql from old ver to new ver
        for (i in oldVersion + 1..newVersion) {
            try {
                execSql(Scanner(InputStreamReader(context.assets.open("$ASSET_DB_PATH/sql/$i.sql"), Charsets.UTF_8)), db)
            } catch (e: IOException){ //if sql not exist : ignore
            }
        }
    }

    /**
     * read and execute all sql instruction delimited by ";"
     *
     * @param scanner scanner from sql file (supply charset if not UTF-8)
     * @param db database, default writableDatabase
     */
    fun execSql(scanner: Scanner, db: SQLiteDatabase = writableDatabase) {
        // closes scanner when done
        scanner.useDelimiter(Pattern.compile(";\\s*\n")).use {
            db.beginTransaction()
            try {
                while (scanner.hasNext()) {
                    val sql = scanner.next()
                    try {
                        db.execSQL(sql)
                    } catch (e: SQLException){
                        Firebase.crashlytics.recordException(e)
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    suspend fun getVersion(db: String = "data") = withContext(Dispatchers.IO){
        try {
            DatabaseUtils.longForQuery(readableDatabase, "PRAGMA $db.user_version", null)
        } catch (e: Exception){
            0L
        }
    }
    /**
     * Returns true when the data database is older than DB_DATA_VERSION. With English there is
     * nothing more to check. Otherwise, a lang schema reading 0 also means an update is needed.
     * SQLite creates an empty file with user_version 0 when it attaches a path that does not
     * exist.
     */
    suspend fun needUpdate() = withContext(Dispatchers.IO){
        when {
            getVersion() < DB_DATA_VERSION -> true
            dbLang == null -> false
            else -> getVersion("lang") == 0L
        }
    }

    /**
     * get path of a db in the app's databases directory
     *
     * @param db database file name
     */
    private fun getDatabasePath(db: String) = getDatabaseFile(db).toString()

    /**
     * get file object of a db in the app's databases directory
     *
     * @param db database file name
     */
    private fun getDatabaseFile(db: String) = context.getDatabasePath(db)

    /**
     * copy db from assets to database directory
     *
     * @param db database file name
     * @param overwrite when false only copy if target db not exist
     */
    private fun copyDatabaseFromAssets(db: String, overwrite: Boolean): Boolean {
        // An asset that is missing or unreadable gives false, just as an existing target does when
        // overwrite is off.
        try {
            return copyDatabase(context.assets.open("$ASSET_DB_PATH/$db"), db, overwrite)
        } catch (e: IOException) {
        }
        return false
    }

    /**
     * copy db from file to database directory
     *
     * @param dbFile source file
     * @param destName database file name
     * @param overwrite when false only copy if target db not exist
     */
    private fun copyDatabaseFromFile(dbFile: File, destName: String, overwrite: Boolean): Boolean {
        try {
            return copyDatabase(FileInputStream(dbFile), destName, overwrite)
        } catch (e: IOException) {
        }
        return false
    }

    /**
     * copy db from input stream to database directory
     *
     * @param dbIs source inputStream
     * @param destName database file name
     * @param overwrite when false only copy if target db not exist
     */
    private fun copyDatabase(dbIs: InputStream, destName: String, overwrite: Boolean): Boolean {
        // The source stream is read, and then closed by use, only when a copy actually happens.
        // The parent directory is created first because the databases directory may not exist yet
        // on a fresh install.
        val destFile = getDatabaseFile(destName)
        if (overwrite || !destFile.exists()) {
            destFile.parentFile?.mkdirs()
            dbIs.use { input -> FileOutputStream(destFile).use { output -> input.copyTo(output) } }
            return true
        }
        return false
    }

    /**
     * Uri.toFile accepts only file-scheme URIs. Other schemes throw, and that exception, like any
     * copy failure, ends up as the toast text instead of propagating.
     */
    fun copyDbToSdcard(dbName: String, uri: Uri) {
        try {
            val dbFile = File(getDatabasePath(dbName))
            val toFile = uri.toFile()
            toFile.createNewFile()
            dbFile.copyTo(toFile, true)
            Toast.makeText(context, "Copy db to : $toFile", Toast.LENGTH_LONG).show()
        } catch (e: Exception){
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The first four entries are computed directly, and StatDashRow then adds one entry per row of
     * the info table into the same map. An info key with the same name as a computed entry
     * replaces it.
     */
    suspend fun fetchStatDash(): Map<String, String> {
        return withContext(Dispatchers.IO) {
            val statMap = ArrayMap<String, String>()
            val db = readableDatabase
            statMap["dbVer"] = getVersion().verString
            statMap["cardTotal"] = DatabaseUtils.queryNumEntries(db, "card").toString()
            statMap["deckTotal"] = DatabaseUtils.queryNumEntries(db, "deck").toString()
            statMap["collTotal"] = DatabaseUtils.queryNumEntries(db, "coll").toString()

            QueryBuilder(db, "info").queryEach(StatDashRow(statMap))
            statMap
        }
    }
    /**
     * The LEFT JOINs keep decks that have no cards as a single row with a null card. The CASE maps
     * format 0 to a fixed 10 and formats 1 to 5 to that format's ban column, and any other format
     * gives NULL. Validity is checked only after every row has been collected, because it depends
     * on the whole deck.
     */
    suspend fun fetchDeckListStat() : Map<String, DeckValidity>{
        return withContext(Dispatchers.IO) {
            val db = readableDatabase
            val builder = QueryBuilder(db)
            builder.table = "deck d " +
                    "LEFT JOIN deck_card dc ON dc.deck = d.id " +
                    "LEFT JOIN card c ON c.id = dc.card"
            builder.columns = arrayListOf(
                "d.id deck", "d.format", "dc.card", "c.name", "c.color", "dc.main_deck", "dc.side_deck",
                "CASE d.format WHEN 0 THEN 10 WHEN 1 THEN ban_tcg WHEN 2 THEN ban_ocg WHEN 3 THEN ban_spe WHEN 4 THEN ban_dli WHEN 5 THEN ban_rus END ban")
            builder.selection = "d.date_deleted IS NULL"
            val result = HashMap<String, DeckValidity>()

            builder.queryEach(DeckStatRow(result))
            result.values.forEach { it.check() }
            result
        }
    }
    /**
     * Does the same per-card work as fetchDeckListStat, but only for one deck and into one
     * DeckValidity created from the deck's format. The result is checked after all rows are read.
     */
    suspend fun fetchDeckStat(deck: Deck):DeckValidity{
        return withContext(Dispatchers.IO) {
            val db = readableDatabase
            val builder = QueryBuilder(db)
            builder.table = "deck d " +
                    "LEFT JOIN deck_card dc ON dc.deck = d.id " +
                    "LEFT JOIN card c ON c.id = dc.card"
            builder.selection = "d.id = ?"
            builder.args.add(deck.id)
            builder.columns = arrayListOf(
                "d.id deck", "d.format", "c.id AS card", "c.name", "c.color", "dc.main_deck", "dc.side_deck",
                "CASE d.format WHEN 0 THEN 10 WHEN 1 THEN ban_tcg WHEN 2 THEN ban_ocg WHEN 3 THEN ban_spe WHEN 4 THEN ban_dli WHEN 5 THEN ban_rus END AS ban")
            val deckValidity = DeckValidity(deck.format)
            builder.queryEach(DeckValidityRow(deckValidity))
            deckValidity.check()
            deckValidity
        }
    }

    /**
     * @param type 1 current collection, 16 current deck, 32 card ids given in arg
     */
    suspend fun fetchSummary(type: Int, arg: Any? = null): Cursor {
        return withContext(Dispatchers.IO) {
            val builder = QueryBuilder(readableDatabase)
            builder.table = "card c"
            builder.columns = arrayListOf("c.id", "c.name", "c.color", "c.type", "c.type2", "c.attribute", "c.level",
                "c.pendulum", "c.attack", "c.defend")
            when (type) {
                1 -> {
                    builder.table += " JOIN coll_card cc ON c.id = cc.card AND cc.coll = ${coll?.id}"
                    builder.selection = "cc.value > 0"
                    builder.columns.add("cc.value coll_total")
                }
                16 -> {
                    builder.table += " JOIN deck_card dc ON c.id = dc.card AND dc.deck = ? "
                    builder.args.add(deck?.id.toString())
                    builder.selection = "dc.main_deck > 0 OR dc.side_deck > 0"
                    builder.columns.addAll(listOf("dc.main_deck", "dc.side_deck"))
                }
                32 -> {
                    builder.selection = "c.id IN ($arg)"
                }
            }
            builder.query()
        }
    }
    /**
     * generate advanced filter query string
     */
    private fun filterAdvan(): String {
        val filter = StringBuilder()
        val fvs = filterPrefs.getFilterValues()
        val andors = filterPrefs.getFilterAndors()
        val myvalue = arrayListOf<StringBuilder>()

        var maxLevel = 0
        fvs.forEachIndexed { i, fv ->
            for (t in maxLevel - fv.level downTo 1) {
                filter.append(") ")
            }
            if (i == 0) {
                filter.append(" AND (") //first filter is always and; the whole filter is one term
            } else {
                filter.append(ADVAN_ANDOR[andors[i]])
            }
            for (t in maxLevel until fv.level) {
                filter.append(" (")
            }
            maxLevel = fv.level
            when (fv.key) {
                // Keys 4 and 12 test bits of an integer column against the sum of the chosen
                // values. With valSum 5, "in + and" requires both bits (& 5 = 5), "in + or"
                // requires either bit (!= 0), "not in + and" rejects having both, and "not in +
                // or" requires neither (= 0).
                4, 12 -> {
                    val valSum = fv.valueSum
                    val q = ADVAN_SQL[fv.key]
                    if (fv.equality == 0) {
                        // in
                        if (fv.andor == 0) {
                            filter.append("$q & $valSum = $valSum") //and
                        } else {
                            filter.append("$q & $valSum != 0") //or
                        }
                    } else {
                        // not in
                        if (fv.andor == 0) {
                            filter.append("$q & $valSum != $valSum") //and
                        } else {
                            filter.append("$q & $valSum = 0") //or
                        }
                    }
                }
                // Key 5 also passes the ban column chosen by fv.sub as %4$s. For example, sub 1
                // with equality 0 produces "ban_ocg IN (value)".
                5 -> {
                    val q = ADVAN_SQL[fv.key]
                    filter.append(
                        String.format(
                            Locale.US,
                            q,
                            ADVAN_EQ2[fv.equality],
                            ADVAN_EQ4[fv.equality],
                            fv.value,
                            ADVAN_BAN[fv.sub]
                        )
                    )
                }
                else -> {
                    // Extra format arguments are ignored. The list templates use %1$s and %3$s,
                    // and the attack or defend templates use %2$s and %3$s, so one call serves
                    // both kinds.
                    val q = ADVAN_SQL[fv.key]
                    filter.append(String.format(Locale.US, q, ADVAN_EQ2[fv.equality], ADVAN_EQ4[fv.equality], fv.value))
                }
            }
            myvalue.add(filter)
        }
        for (t in maxLevel downTo 1) {
            filter.append(") ")
        }
        if (fvs.isNotEmpty()) filter.append(")")
        return filter.toString()
    }

    /**
     * Joins one condition per keyword with OR inside " AND (...)". keywordFilter receives args so
     * it can append the bind values for the placeholders it writes.
     */
    private fun filterKeywords(args: MutableList<String>, keywords: Iterable<String>): String {
        return keywords.joinToString(" OR ", " AND (", ")", transform = keywordFilter(args))
    }
    /**
     * Only the first row's keyword column is used, split on commas. When no archetype has that id,
     * the result is an empty list.
     */
    private fun getArchetypeKeywords(id: Any?): List<String> {
        val db = readableDatabase
        val builder = QueryBuilder(db)
        builder.table = "arche"
        builder.columns = arrayListOf("keyword")
        builder.selection = "id = $id"
        val keywords = builder.queryList(archetypeKeyword)
        return keywords.firstOrNull()?.split(",") ?: listOf()
    }

    /**
     * Collects the card's name, every double-quoted phrase in its detail text, and group 1 of each
     * match of the counter_regex string resource. Archetype rows with status 0 are then passed to
     * cardKeywordCollector together with the name and detail. The result is a set, so repeated
     * phrases appear once. For example, detail text containing "Alpha" twice adds Alpha only once.
     */
    private fun getCardKeywords(id: Any?): MutableSet<String> {
        val db = readableDatabase
        // get name and description
        val builder = QueryBuilder(db)
        builder.table = "card"
        builder.columns = arrayListOf("name", "detail")
        builder.selection = "id = $id"
        // The first cursor is read and closed here before the builder is reused for the arche
        // query. That query replaces builder.cursor, so the name and detail must be copied out
        // first.
        builder.query().moveToFirst()
        val name = builder.cursor.getString(0)
        val detail = builder.cursor.getString(1)
        builder.cursor.close()
        val keywords = hashSetOf(name)
        // add every word with quotes to keywords
        val quotes = Regex("\"([^\"]*)\"")
        val detailCharSeq = detail as CharSequence
        quotes.findAll(detailCharSeq).forEach{ match ->
            keywords.add(match.groupValues[1])
        }
        // add every counter_regex match to keywords
        context.getString(R.string.counter_regex).toRegex().findAll(detailCharSeq).forEach{ match ->
            keywords.add(match.groupValues[1])
        }
        // collect keywords from arche
        builder.table = "arche"
        builder.columns = arrayListOf("keyword")
        builder.selection = "status = 0"
        builder.queryEach(cardKeywordCollector(name, detail, keywords))
        return keywords
    }

// suspended functions
    /**
     * load deck_card by deckId and return DeckComposition
     */
    suspend fun getDeckComposition(deckId: String)= withContext(Dispatchers.IO){
        val composition = DeckComposition()
        val builder = QueryBuilder(readableDatabase)
        builder.table = "deck_card dc JOIN card c ON c.id = dc.card"
        builder.columns = arrayListOf("main_deck", "side_deck", "c.id", "c.color")
        builder.selection = "deck = ?"
        builder.args.add(deckId)
        builder.orderBy = "c.name"
        builder.queryEach(DeckCardReader(composition))
        composition
    }

    suspend fun loadBoard(gameData: GameData) = withContext(Dispatchers.IO) { loadBoardCards(gameData) }

    /**
     * @param filterType list type, also selects the filter prefs
     */
    private fun cardListQueryBuilder(filterType: Int, query: String = "", arg: Any? = null, limit: String? = null): QueryBuilder {
        val builder = QueryBuilder(readableDatabase)
        builder.limit = limit
        builder.selection = "1 "
        builder.table = "card c LEFT JOIN card_index i ON i.card = c.id"
        // The computed "new" column is 1 when date_updated falls within the last month, and 0
        // otherwise.
        builder.columns = arrayListOf("c.*", "i.img_index", "date_updated > date('now', '-1 month') new")

        val defColl = prefs.getDefColl()
        if (defColl != null) {
            // left join default collection
            builder.table += " LEFT JOIN coll_card defColl ON defColl.coll = $defColl AND defColl.card = c.id"
            builder.columns.add("defColl.value AS def_coll")
        }

        if (dbLang != null) {
            builder.table += " LEFT JOIN lang.card lc ON lc.id = c.id"
            builder.columns.addAll(listOf("lc.name AS name_lang", "lc.detail AS detail_lang"))
        }
        when (filterType) {
            // This branch replaces the selection instead of appending to it, so only the card id
            // condition is left.
            Card.TYPE_ONE_CARD -> builder.selection = "c.id = $arg"
            Card.TYPE_COLL -> {
                builder.table += " JOIN coll_card cc ON c.id = cc.card AND cc.coll = ${coll?.id}"
                builder.selection += " AND cc.value > 0"
                builder.columns.add("cc.value coll_total")
            }
            Card.TYPE_PACK -> {
                // pack ids above 4096 are in the lang db
                val packId = arg.toString().toLongOrNull() ?: 0L
                // For example, arg 4100 selects lang.card_pack and uses 4100 and 0xFFF = 4 as the
                // pack id. An arg that does not parse becomes 0.
                val tableCp = if (packId > 4096) "lang.card_pack" else "card_pack"
                val idCp = packId and 0xFFF

                builder.table += " JOIN $tableCp cp ON c.id = cp.card AND cp.pack = $idCp"
                builder.columns.add("rarity")
            }
            Card.TYPE_SHARED_MAIN_DECK, Card.TYPE_SHARED_TEST -> builder.selection += " AND c.id IN ($arg) AND color IN (0,1,3,7,8)"
            Card.TYPE_BAN -> builder.selection += " AND (ban_tcg IN (0,1,2) OR ban_ocg IN (0,1,2) " +
                    "OR ban_dli IN (0,1,2) OR ban_spe IN (0,1,2) OR ban_rus IN (0,1,2))"
            Card.TYPE_ARCHETYPE -> builder.selection += filterKeywords(builder.args, getArchetypeKeywords(arg))
            Card.TYPE_CARD_RELATED -> builder.selection += filterKeywords(builder.args, getCardKeywords(arg))
            Card.TYPE_COLL_INPUT -> {
                // left join coll_card
                builder.table += " LEFT JOIN coll_card cc ON c.id = cc.card AND cc.coll = ${coll?.id}"
                builder.columns.add("cc.value coll_total")
            }
            Card.TYPE_COLL_AVAIL -> {
                builder.table += " LEFT JOIN coll_card cc ON c.id = cc.card AND cc.coll = ${coll?.id}"
                // Keeps only cards where the collection holds fewer copies than the current deck
                // uses. COALESCE counts a card missing from the collection as 0. main_deck and
                // side_deck come from the deck_card join added below, so this type only works when
                // deck is set.
                builder.selection += " AND ( COALESCE(cc.value, 0) < main_deck + side_deck )"
                builder.columns.add("cc.value coll_total")
            }
            // The subquery picks arg random card ids, and the join keeps only those cards.
            Card.TYPE_DASH_RANDOM -> builder.table += " JOIN (SELECT id FROM card ORDER BY RANDOM() LIMIT $arg) r ON r.id = c.id"
            // Setting orderBy here stops the sort step below from replacing it, because that step
            // only fills an empty orderBy.
            Card.TYPE_DASH_NEW -> builder.orderBy = "c.date_updated DESC, color"
            Card.TYPE_SUGGEST -> builder.selection += " AND c.id IN ($arg)"
            Card.TYPE_SUGGEST_INPUT -> builder.selection += " AND main_deck > 0"
            Card.TYPE_MAIN_DECK, Card.TYPE_TEST -> builder.selection += " AND main_deck > 0 AND color IN (0,1,3,7,8)"
            Card.TYPE_EXTRA_DECK -> builder.selection += " AND main_deck > 0 AND color IN (2,4,5,6)"
            Card.TYPE_SIDE_DECK -> builder.selection += " AND side_deck > 0"
            Card.TYPE_SHARED_EXTRA_DECK -> builder.selection += " AND c.id IN ($arg) AND color IN (2,4,5,6)"
            Card.TYPE_SHARED_SIDE_DECK -> builder.selection += " AND c.id IN ($arg)"
        }
        if (deck != null) {
            // join deck_card
            builder.table += if (filterType in 16..17 || filterType == 19) {
                " JOIN deck_card dc ON c.id = dc.card AND dc.deck = ? "
            } else {
                " LEFT JOIN deck_card dc ON c.id = dc.card AND dc.deck = ? "
            }
            // the join comes before the selection in the statement, so its value binds first
            builder.args.add(0, deck?.id.toString())
            builder.columns.addAll(listOf("main_deck", "side_deck"))
        }
        // Type 0 skips the filter preferences and the sort entirely, which is how fetchCard avoids
        // filter settings that could hide the card it asks for.
        if (filterType != 0) {
            filterPrefs = context.filterPrefs(filterType)
            builder.selection += filterAdvan()
            // sort
            val sb = context.resources.getStringArray(R.array.sort_by2)[filterPrefs.getSortBy()]
            val asc = if (filterPrefs.getSortMode() == 0) "ASC" else "DESC"
            // The sort key comes from the sort_by2 string array, at the index stored in the filter
            // prefs. "default" sorts ids below 1000000 first and then by id. The fallback keeps
            // colors below 7 in one group ahead of the higher colors and then sorts by the chosen
            // column.
            builder.orderBy = builder.orderBy ?: when (sb) {
                "update" -> "$sb $asc, color, name"
                "name" -> "$sb $asc, color"
                "color" -> "$sb $asc, name"
                "default" -> "case when c.id < 1000000 then 0 else 1 end, c.id $asc"
                else -> "case when color < 7 then 0 else color end, $sb $asc, name"
            }
        }
        // if there's query
        if (query.isNotEmpty() && query.length >= 2 && filterType < 32) {
            if (query.matches("\\d+".toRegex())) {
                builder.selection += " AND (serial LIKE ? OR attack LIKE ? OR defend LIKE ?)"
                val like = "%$query%"
                builder.args.addAll(List(3) { like })
            } else if (dbLang == null){
                builder.selection += " AND (c.name LIKE ? OR c.detail LIKE ? OR serial LIKE ?)"
                val like = "%$query%"
                builder.args.addAll(List(3) { like })
            } else {
                builder.selection += " AND (c.name LIKE ? OR c.detail LIKE ? OR serial LIKE ? OR lc.name LIKE ? OR lc.detail LIKE ?)"
                val like = "%$query%"
                builder.args.addAll(List(5) { like })
            }
        }
        return builder
    }

    /**
     * get list of card according to filter
     * @param type list type, also selects the filter prefs
     * @param query string query on name, detail, serial
     * @param arg extra value for the list type, e.g. card id when type is 0
     */
    suspend fun getCardList(type: Int, query: String = "", arg: Any? = null, limit: String? = null) : List<Card>{
        // Any error while building or running the query is reported and turned into an empty list,
        // so callers cannot tell a failure from no matches.
        return withContext(Dispatchers.IO) {
            try {
                cardListQueryBuilder(type, query, arg, limit).queryList(::Card)
            } catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
                listOf()
            }
        }
    }

    /**
     * get ids of cards in current deck
     */
    suspend fun getSuggestIds() = withContext(Dispatchers.IO) {
        // Returns an empty list without querying when no deck is current.
        if (deck == null) return@withContext listOf<Int>()
        val builder = QueryBuilder(readableDatabase)
        builder.table = "deck_card dc"
        builder.columns = arrayListOf("dc.card")
        builder.selection = "deck = ?"
        builder.args.add(deck?.id.toString())
        builder.queryList(SuggestIdReader)
    }

    /**
     * convert all card in current deck to DeckPrint
     */
    suspend fun fetchCardPrint(): DeckPrint = withContext(Dispatchers.IO) {
        // The WHERE on dc.deck drops the rows that the LEFT JOIN would leave unmatched, so this
        // acts as an inner join on the current deck. With a language set, the translated name is
        // used when there is one, and use_name_en is 1 when the English name had to be kept.
        val builder = QueryBuilder(readableDatabase)
        builder.table = "card c LEFT JOIN deck_card dc ON c.id = dc.card"
        builder.selection = "dc.deck = ? "
        builder.args.add(deck?.id.toString())
        builder.orderBy = "name ASC"
        builder.columns = arrayListOf("color", "main_deck", "side_deck")

        if (dbLang == null) {
            builder.addCols("name", "1 AS use_name_en")
        } else {
            builder.table += " LEFT JOIN lang.card lc ON lc.id = c.id"
            builder.addCols("COALESCE(lc.name, c.name) AS name", "lc.name IS NULL AS use_name_en")
        }
        val deckPrint = DeckPrint()
        builder.queryEach(CardPrintRow(deckPrint))
        return@withContext deckPrint
    }

    /**
     * get card that has id = cardId
     */
    suspend fun fetchCard(cardId: Int): Card? {
        return withContext(Dispatchers.IO) {
            // Uses type 0 with a limit of 1, and returns null when no card has this id.
            cardListQueryBuilder(0, arg = cardId, limit = "1").queryList(CardFromCursor).firstOrNull()
        }
    }

    /**
     * get list of pack that card is in
     */
    suspend fun getPackCard(cardId: Int) = withContext(Dispatchers.IO) {
        // The same builder is reused for both queries, so its selection and order stay the same.
        // Language packs come first, and every pack is tagged with the language its row came from,
        // either dbLang or 'en'.
        val builder = QueryBuilder(readableDatabase, selection = "cp.card = $cardId", orderBy = "p.name")
        val packs = ArrayList<PackCard>()
        if (dbLang != null) {
            builder.table = "lang.card_pack cp JOIN lang.pack p ON p.id = cp.pack"
            builder.columns = arrayListOf("p.*", "cp.rarity", "'$dbLang' AS lang")
            packs.addAll(0, builder.queryList(::PackCard))
        }
        builder.table = "card_pack cp JOIN pack p ON p.id = cp.pack"
        builder.columns = arrayListOf("p.*", "cp.rarity", "'en' AS lang")
        packs.addAll(builder.queryList(::PackCard))
        packs
    }

// deck management
    /**
     * read all deck data without card
     */
    suspend fun getDecks(format: Int = -1) = withContext(Dispatchers.IO) {
        // A negative format returns decks of every format. Soft-deleted decks are always excluded,
        // and names are sorted without regard to case.
        val builder = QueryBuilder(readableDatabase)
        builder.table = "deck d"
        builder.selection = "date_deleted IS NULL" + (if (format < 0) "" else " AND d.format = $format")
        builder.orderBy = "name COLLATE NOCASE"
        builder.queryList(::Deck)
    }

    /**
     * get the list of decks that have a particular card
     * @param cardId is selected card iD
     */
    suspend fun getDeckCards(cardId: Int) = withContext(Dispatchers.IO) {
        val builder = QueryBuilder(readableDatabase)
        builder.table = "deck_card dc"
        builder.selection = "card = $cardId"
        builder.queryList(::DeckCard)
    }

    suspend fun getDeck(id: String): Deck? {
        return withContext(Dispatchers.IO) {
            val builder = QueryBuilder(readableDatabase)
            builder.table = "deck"
            builder.selection = "id = ?"
            builder.args.add(id)
            builder.query().toObject(::Deck)
        }
    }

    /**
     * create a deck record in deck table
     */
    suspend fun createDeck(name: String, format: Int, note: String = "", shared: Boolean = true): Deck = withContext(Dispatchers.IO) {
        // The work is delegated to CreateDeckAction with this adapter, and the returned Deck
        // carries the new id.
        CreateDeckAction(name, note, format, this@DbAdapter, shared).run()
    }

    /**
     * copy deck with new deckId
     *
     * @param deck is deck to be copied, deckId will be changed
     */
    suspend fun copyDeck(deck: Deck, name: String, format: Int): Deck {
        return withContext(Dispatchers.IO) {
            val newDeck = createDeck(name, format, deck.note, deck.shared)
            val newId = newDeck.id
            // The SELECT's columns fill deck_card by position, so this depends on the table's
            // column order. The fifth column is set to 1 for each copied row, and the main and
            // side counts are copied unchanged.
            writableDatabase.execSQL("INSERT INTO deck_card " +
                    "SELECT ?, card,main_deck,side_deck,1 FROM deck_card WHERE deck = ?", arrayOf<Any?>(newId, deck.id))
            newDeck
        }
    }

    /**
     * update deck details (not cards)
     */
    suspend fun updateDeck(deck: Deck) = withContext(Dispatchers.IO) { updateDeckRecord(deck); }

    /**
     * set date_deleted for a deck
     */
    suspend fun deleteDeck(deck: Deck) = withContext(Dispatchers.IO) {
        // This is a soft delete: the row stays and gets date_deleted plus sync 1. findSyncData
        // will pick it up, and cleanUp removes it only after it has been synced.
        val cv = ContentValues()
        cv.put("sync", 1)
        cv.put("date_deleted", df.format(Date()))
        val idWhere = "id = ?"
        writableDatabase.update("deck", cv, idWhere, arrayOf(deck.id))
    }

    /**
     * update or insert record in tableName
     *
     * @param whereClause example : "deck = ? AND card = ?"
     * @param whereArgs example : arrayOf(deck.id, card.id)
     */
    internal fun upsert(tableName: String, cv: ContentValues, whereClause: String, whereArgs: Array<String>? = null){
        // Tries an update first, and inserts only when no row matched. insert returns -1 on
        // failure, which the id > 0 test excludes. The pending-sync flag in prefs is set only when
        // a row was actually written. Errors are reported and not rethrown, so callers cannot see
        // a failed write.
        try {
            var id : Long = 0L
            val rm = writableDatabase.updateWithOnConflict(tableName, cv, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE)
            if (rm == 0) {
                id = writableDatabase.insert(tableName, null, cv)
            }
            if (rm > 0 || id > 0) {
                prefs.setHasData2Sync(true)
            }
        } catch (e: Exception){
            Firebase.crashlytics.recordException(e)
        }
    }

// collection
    /**
     * create collection
     */
    suspend fun createColl(color: Int, name: String, note: String) = withContext(Dispatchers.IO) {
        CreateCollAction(color, name, note, this@DbAdapter).run()
    }

    /**
     * update collection details
     */
    suspend fun editColl(coll: Coll) = withContext(Dispatchers.IO) { EditCollAction(coll, this@DbAdapter).run() }

    /**
     * update date_deleted in collection table
     */
    suspend fun deleteColl(coll: Coll) = withContext(Dispatchers.IO) {
        // Soft-deletes the collection in the same way as deleteDeck: its coll_card rows stay until
        // cleanUp runs after a sync.
        val cv = ContentValues()
        cv.put("date_deleted", df.format(Date()))
        cv.put("sync", 1)
        writableDatabase.update("coll", cv, "id = ${coll.id}", null)
    }
    suspend fun getColl(id: Int) = withContext(Dispatchers.IO) {
        QueryBuilder(readableDatabase, "coll", selection = "id = $id").queryList(::Coll).firstOrNull()
    }
    suspend fun getColls(): List<Coll> {
        return withContext(Dispatchers.IO) {
            QueryBuilder(readableDatabase, "coll", selection = "date_deleted IS NULL", orderBy = "name").queryList(::Coll)
        }
    }

    /**
     * get default collection from prefs
     * or first coll in coll table (then set as default to pref)
     *
     */
    suspend fun defColl() : Coll? {
        // The stored default is trusted only if it is still among the non-deleted collections.
        // Otherwise the first non-deleted collection found is stored as the new default. When
        // there is none, the preference is set to null and null is returned.
        return withContext(Dispatchers.IO) {
            val defColl = prefs.getDefColl()
            if (defColl != null) {
                val coll = getColls().find { it.id == defColl }
                // ensure defColl still exists and is not deleted
                if (coll != null) return@withContext coll
            }
            // set to prefs, null if no coll
            val coll = QueryBuilder(readableDatabase, "coll", selection = "date_deleted IS NULL", limit = "1").queryList(::Coll).firstOrNull()
            prefs.setDefColl(coll?.id)
            coll
        }
    }

    /**
     * load coll_card by card.id and return CollCard
     */
    suspend fun getCollCards(cardId: Int) = withContext(Dispatchers.IO) {
        val builder = QueryBuilder(readableDatabase)
        builder.table = "coll_card"
        builder.selection = "card = $cardId"
        builder.queryList(::CollCard)
    }
    suspend fun saveCardChange(cc: CardChange) {
        withContext(Dispatchers.IO) { saveCardChangeRecord(cc) }
    }
    /**
     * get all card in current deck and each collection's count
     */
    suspend fun getCollAvail(): List<CollAvail>{
        // The comma join pairs every card of the current deck with every collection, and the left
        // join adds that collection's count. The result is one row per card per collection, with a
        // null value where the collection does not hold the card.
        return withContext(Dispatchers.IO) {
            val db = readableDatabase
            val builder = QueryBuilder(db)
            builder.table = "deck_card dc, coll c LEFT JOIN coll_card cc ON cc.card = dc.card AND cc.coll = c.id"
            builder.columns = arrayListOf("dc.*", "c.id coll", "cc.value")
            builder.selection = "dc.deck = ?"
            builder.args.add(deck?.id.toString())
            builder.queryList(::CollAvail)
        }
    }

    /**
     * copy a shared deck and its cards into a new deck
     */
    suspend fun copyDeckFromShared(deck: SharedDeck, list: List<Card>) {
        // The deck row and all of its card rows are written in one transaction under a fresh UUID,
        // so a failure leaves no partial deck. The counts come from each card's numMain and
        // numSide, and every row gets sync 1 so it is uploaded on the next sync.
        return withContext(Dispatchers.IO) {
            val db = writableDatabase
            db.beginTransaction()
            try {
                val deckId = RandomString.uuid()
                val cv1 = ContentValues()
                cv1.put("id", deckId)
                cv1.put("name", deck.name)
                cv1.put("note", deck.note)
                cv1.put("format", deck.format)
                cv1.put("date_created", df.format(Date()))
                cv1.put("sync", 1)
                db.insert("deck", null, cv1)
                list.forEach { card ->
                    val cv = ContentValues()
                    cv.put("deck", deckId)
                    cv.put("sync", 1)
                    cv.put("card", card.id)
                    cv.put("main_deck", card.numMain)
                    cv.put("side_deck", card.numSide)
                    db.insert("deck_card", null, cv)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
    /**
     * add a ydk as a new deck
     * @param ydk deck to import
     * @return the created deck
     */
    suspend fun importYdk(ydk: Ydk): Deck {
        // The transaction is opened before createDeck, so the deck row and the card rows are
        // committed or rolled back together. Card ids are found by matching the ydk's own WHERE
        // clause against the card table, and each row goes to DeckCardInserter, which writes it
        // into db.
        return withContext(Dispatchers.IO) {
            val db = writableDatabase
            db.beginTransaction()
            try {
                val deck = createDeck(ydk.name, ydk.format, ydk.note)
                val builder = QueryBuilder(db)
                builder.table = "card"
                builder.columns = arrayListOf("id", "serial")
                builder.selection = ydk.getSqlWhere()
                builder.queryEach(DeckCardInserter(deck, ydk, db))
                db.setTransactionSuccessful()
                deck
            } finally {
                db.endTransaction()
            }
        }
    }

// data db
    suspend fun getPacks() : List<Pack> {
        // Language packs are listed before English packs, and each language pack is tagged with
        // dbLang.
        return withContext(Dispatchers.IO) {
            val packs = ArrayList<Pack>()
            if (dbLang != null){
                packs.addAll(QueryBuilder(
                    readableDatabase, "lang.pack", arrayListOf("*", "'$dbLang' AS lang"), orderBy = "name"
                ).queryList(::Pack))
            }
            packs.addAll(QueryBuilder(readableDatabase, "pack", orderBy = "name").queryList(::Pack))
            packs
        }
    }
    suspend fun getArchetypes(): List<Arche> {
        return withContext(Dispatchers.IO){
            QueryBuilder(readableDatabase, "arche", selection = "status = 0").queryList(::Arche)
        }
    }
    suspend fun getYdk(deckId: String): Ydk? {
        return withContext(Dispatchers.IO) {
            // Returns null when the deck does not exist. Otherwise the Ydk is filled from an open
            // cursor of the deck's cards with their serial numbers and counts.
            val deck = getDeck(deckId) ?: return@withContext null
            val builder = QueryBuilder(readableDatabase)
            builder.table = "deck_card dc JOIN card c ON c.id = dc.card"
            builder.columns = arrayListOf("id", "serial", "main_deck", "side_deck", "color")
            builder.selection = "dc.deck = ?"
            builder.args.add(deckId)
            Ydk(deck).apply {
                addCards(builder.query())
            }
        }
    }

    suspend fun getCardImages() = withContext(Dispatchers.IO) {
        // The result is indexed directly by card id, so it is sized to the largest id plus one.
        // Ids with no card stay 0.
        val cardCount = DatabaseUtils.longForQuery(readableDatabase, "SELECT MAX(id) FROM card", null).toInt()

        val cardImgList = arrayListOf("id", "img")
        val cardImages = QueryBuilder(readableDatabase, "card", cardImgList).query().foldTo(IntArray(cardCount + 1),
            CardImageFold
        )

        // file names are <id>.<img>; clear images already downloaded
        val imgFile = File(context.filesDir, "card_images").listFiles()
        // A file named "1234.3" gives id 1234 and image version 3. When that matches the value
        // stored for card 1234, the entry is set to 0, so only cards whose images are missing or
        // outdated keep a nonzero value.
        imgFile?.forEach {
            val (id, img) = it.name.split('.').map{ name -> name.toInt()}
            if (cardImages[id] == img) cardImages[id] = 0
        }
        return@withContext cardImages
    }

// sync stuffs
    suspend fun findSyncData(): Sync.Data {
        // Gathers every row with sync below 2. Deck and collection cards are grouped per owner
        // with GROUP_CONCAT into comma-separated id and value strings. Each deck value packs
        // side_deck above main_deck, so main 3 and side 2 gives 2 shl 4 or 3 = 35.
        return withContext(Dispatchers.IO) {
            val decks = QueryBuilder(readableDatabase, "deck", selection = "sync < 2").queryList(SyncDeckMapper)
            val colls = QueryBuilder(readableDatabase, "coll", selection = "sync < 2").queryList(SyncCollMapper)
            val cols = mutableListOf("deck", "GROUP_CONCAT(card) cards", "GROUP_CONCAT(side_deck << 4 | main_deck) vals")
            val deckCards = QueryBuilder(readableDatabase, "deck_card", cols, "sync < 2", groupBy = "deck").queryList(SyncDeckCardsMapper)
            val cols2 = mutableListOf("coll", "GROUP_CONCAT(card) cards", "GROUP_CONCAT(value) vals")
            val collCards = QueryBuilder(readableDatabase, "coll_card", cols2, "sync < 2", groupBy = "coll").queryList(SyncCollCardsMapper)
            Sync.Data(decks, colls, deckCards, collCards)
        }
    }
    /**
     * write synced data to local db
     * @param data decks, colls and their cards
     */
    suspend fun setSyncData(data: Sync.Data) {
        // Every incoming row replaces the local row with the same key, inside one transaction.
        // Decks and cards are stamped sync 2 so they are not sent back. Collection rows are
        // written without setting sync.
        return withContext(Dispatchers.IO) {
            val db = writableDatabase
            db.beginTransaction()
            try {
                // replace into deck list
                data.decks.forEach { deck ->
                    val cv = contentValuesOf("id" to deck.id, "name" to deck.name, "note" to deck.note,
                        "color" to deck.color, "format" to deck.format, "icon" to deck.icon, "draw" to deck.draw,
                        "win" to deck.win, "lose" to deck.lose, "shared" to if (deck.shared) 1 else 0,
                        "date_created" to deck.createdAt, "date_deleted" to deck.deletedAt, "sync" to 2
                    )
                    db.replace("deck", null, cv)
                }
                // coll
                data.colls.forEach { coll ->
                    val cv2 = contentValuesOf("id" to coll.id, "name" to coll.name,
                        "note" to coll.note, "color" to coll.color, "date_deleted" to coll.deletedAt
                    )
                    db.replace("coll", null, cv2)
                }
                // deck_card
                data.deckCards.forEach { deckCards ->
                    for (i in deckCards.cards.indices){
                        // This unpacks the value built in findSyncData: 35 and 0xF gives main 3,
                        // and 35 shr 4 gives side 2. The split is exact only while main_deck stays
                        // within 0 to 15.
                        val cv = contentValuesOf("deck" to deckCards.deckId, "card" to deckCards.cards[i], "main_deck" to ((deckCards.values[i] as Number).toInt() and 0xF), "side_deck" to ((deckCards.values[i] as Number).toInt() shr 4), "sync" to 2)
                        db.replace("deck_card", null, cv)
                    }
                }
                // coll_card
                data.collCards.forEach { collCards ->
                    for (i in collCards.cards.indices){
                        val cv = contentValuesOf("coll" to collCards.collId, "card" to collCards.cards[i], "value" to collCards.values[i], "sync" to 2)
                        db.replace("coll_card", null, cv)
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * A list is run as raw SQL statements, one per element. A map is read as table name to row
     * list, with each row converted by jsonToCV, stamped sync 2, and written with replace. Entries
     * whose value is not a list are skipped. Any exception rolls the whole batch back.
     */
    suspend fun setDataFromJson(data: Any?){
        return withContext(Dispatchers.IO) {
            val db = writableDatabase
            db.beginTransaction()
            try {
                if (data is List<*>) {
                    data.forEach { db.execSQL(it.toString()) }
                } else if (data is Map<*, *>) {
                    data.forEach { (table, list) ->
                        (list as? List<Map<String, Any?>>)?.forEach {
                            val dd = jsonToCV(it)
                            dd.put("sync", 2)
                            db.replace(table.toString(), null, dd)
                        }
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * convert json map to ContentValues
     */
    private fun jsonToCV(data: Map<String, Any?>, cols: Collection<String>? = null): ContentValues {
        // deletedAt is checked first, so it is renamed to date_deleted and kept even when cols
        // would filter it out. When cols is given, keys missing from it are dropped. Non-null
        // values are stored as strings, and SQLite column affinity converts them back.
        val cv = ContentValues()
        data.forEach { (k, v) ->
            when {
                k == "deletedAt" -> if (v == null) cv.putNull("date_deleted") else cv.put("date_deleted", v.toString())
                cols != null && !cols.contains(k) -> return@forEach
                v == null -> cv.putNull(k)
                else -> cv.put(k, v.toString())
            }
        }
        return cv
    }
    private suspend fun getColumns(table: String) = withContext(Dispatchers.IO) {
        readableDatabase.rawQuery("PRAGMA TABLE_INFO($table)", null).foldTo(HashSet<String>(), ColumnNameCollector)
    }
    /**
     * set sync column to 2 on all unsynced records
     */
    suspend fun synced() = withContext(Dispatchers.IO){
        // Stamps sync 2 on every pending row in the four tables in one transaction. The returned
        // count covers only the coll_card rows.
        val db = writableDatabase
        db.beginTransaction()
        try {
            val cv = contentValuesOf("sync" to 2)
            db.update("deck", cv, "sync < 2", null)
            db.update("coll", cv, "sync < 2", null)
            db.update("deck_card", cv, "sync < 2", null)
            val updated = db.update("coll_card", cv, "sync < 2", null)
            db.setTransactionSuccessful()
            updated
        } finally {
            db.endTransaction()
        }
    }

    /**
     * delete synced records that are deleted or empty, then vacuum
     */
    suspend fun cleanUp() = withContext(Dispatchers.IO) {
        // The card rows of deleted decks and collections must be removed before the parent rows,
        // because the subqueries find them through those parents. Only rows already stamped sync 2
        // are touched, so deletions that have not been uploaded survive.
        val db = writableDatabase
        db.beginTransaction()
        try {
            //deck
            db.delete("deck_card", "deck IN (SELECT id FROM deck WHERE sync = 2 AND date_deleted IS NOT NULL)", null)
            db.delete("deck_card", "sync = 2 AND main_deck + side_deck = 0", null)
            db.delete("deck", "sync = 2 AND date_deleted IS NOT NULL", null)
            //coll
            db.delete("coll_card", "coll IN (SELECT id FROM coll WHERE sync = 2 AND date_deleted IS NOT NULL)", null)
            db.delete("coll_card", "sync = 2 AND value = 0", null)
            db.delete("coll", "sync = 2 AND date_deleted IS NOT NULL", null)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        // VACUUM runs after endTransaction, because SQLite refuses to vacuum inside an open
        // transaction.
        vacuum()
    }

    suspend fun vacuum(){
        withContext(Dispatchers.IO){
            try {
                writableDatabase.execSQL("VACUUM")
            } catch (e: Exception){
                Firebase.crashlytics.recordException(e)
            }
        }
    }
    /**
     * Imports saved data as new records without merging. Each deck gets a new UUID and each
     * collection gets a new rowid, so existing rows are never overwritten. All rows get sync 1,
     * and everything runs in one transaction, so a failure imports nothing. Unlike the other
     * methods here, this one is not suspend, so the caller chooses the thread.
     */
    fun loadData(sd: SaveData) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            // import deck
            for (deck in sd.decks) {
                //create new deck
                val deckId = RandomString.uuid()

                val cv = ContentValues()
                cv.put("id", deckId)
                cv.put("name", deck.name)
                cv.put("note", deck.note)
                cv.put("format", deck.format)
                cv.put("color", deck.color)
                cv.put("win", deck.win)
                cv.put("lose", deck.lose)
                cv.put("draw", deck.draw)
                cv.put("shared", if (deck.shared) 1 else 0)
                cv.put("date_created", df.format(Date()))
                cv.put("date_updated", df.format(Date()))
                cv.put("sync", 1)
                db.insert("deck", null, cv)

                //import cards as (card, main, side) triples
                for (i in 0 until deck.cards.size step 3) {
                    val cv2 = ContentValues()
                    cv2.put("deck", deckId)
                    cv2.put("card", deck.cards[i])
                    cv2.put("main_deck", deck.cards[i + 1])
                    cv2.put("side_deck", deck.cards[i + 2])
                    cv2.put("sync", 1)
                    db.insert("deck_card", null, cv2)
                }
            }
            //import coll
            for (coll in sd.colls) {
                //create new coll
                val cv = ContentValues()
                cv.put("color", coll.color)
                cv.put("name", coll.name)
                cv.put("note", coll.note)
                cv.put("sync", 1)
                // The new collection's rowid becomes the coll value of its card rows.
                val collId = db.insert("coll", null, cv).toInt()

                //import cards as (card, value) pairs
                for (i in 0 until coll.cards.size step 2) {
                    val cv2 = ContentValues()
                    cv2.put("coll", collId)
                    cv2.put("card", coll.cards[i])
                    cv2.put("value", coll.cards[i + 1])
                    cv2.put("sync", 1)
                    db.insert("coll_card", null, cv2)
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}

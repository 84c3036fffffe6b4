/*
 * Keeps the user's own SQLite database (decks, deck cards, trunk and wishlist) and, each time a
 * connection opens, attaches the card data database as "data" and, for a non-English language, a
 * language database as "lang". init must run before the first open, because it copies the bundled
 * user database and sets the language that onOpen reads. Query methods build SQL from stored
 * preferences: the current deck id and per-screen filter and sort settings. Most synchronized
 * methods end with close(), so the next call reopens the helper and attaches again. Local edits
 * set sync to 1, getSyncData exports rows with sync below 2, synced marks them 2, and cleanUp then
 * deletes soft-deleted rows that are already synced.
 */
package com.rentetec.ygodeck.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.model.CardGame;
import com.rentetec.ygodeck.model.Deck;
import com.rentetec.ygodeck.model.DeckCard;
import com.rentetec.ygodeck.model.Player;
import com.rentetec.ygodeck.model.SharedDeck;
import com.rentetec.ygodeck.model.Ydk;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DbAdapter extends SQLiteOpenHelper {

    /**
     * Folder inside the app assets; bundled database files sit here and upgrade scripts sit in its
     * sql subfolder.
     */
    private static final String ASSET_DB_PATH = "databases";
    private static final String DB_DATA = "ygo_data.db";
    private static final String DB_MY = "ygo_my.db";
    private static final String DB_OLD = "ygo.db";
    /**
     * needUpdate compares this with the user_version of the attached data database, so a build
     * expecting newer card data raises it.
     */
    public static int DB_DATA_VERSION = 10;
    /**
     * Passed to the helper as the user database version; a higher value makes onUpgrade run the
     * numbered SQL scripts up to it.
     */
    public static int DB_MY_VERSION = 3;
    Context mContext;
    SharedPreferences mPrefs;
    /**
     * Set by the getCards overloads before they call the filter and sort helpers, which read it;
     * those helpers use whatever file was loaded last.
     */
    SharedPreferences mFilterPrefs;
    /**
     * Static, so every instance shares it. Null stands for English: no language database is
     * attached and base card names and texts are used.
     */
    private static String mDbLang;

    public DbAdapter(Context context) {
        // The helper itself opens the user database; the card data is only reached through the
        // attachments made in onOpen.
        super(context, DB_MY, null, DB_MY_VERSION);
        mContext = context;
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public void init() {
        // Without force, the bundled copy goes in only when no user database exists yet, so
        // existing decks are never overwritten.
        if (!getDatabaseFile(DB_MY).exists()) {
            copyDatabaseFromAssets(DB_MY, false);
        }
        mDbLang = PrefsUtil.lang(mPrefs);
        // Mapping "en" to null lets onOpen skip the lang attachment and lets queries skip the
        // localized joins.
        mDbLang = mDbLang.equals("en") ? null : mDbLang;
    }

    /**
     * Left empty because the schema arrives with the database file copied from assets in init.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // An attachment lasts only for its connection, so it is redone on every open. The schema
        // names data and lang are what getVersion and the lang.card2 joins refer to.
        db.execSQL("ATTACH DATABASE ? AS data", new String[]{getDatabasePath(DB_DATA)});
        if (mDbLang != null) {
            db.execSQL("ATTACH DATABASE ? AS lang", new String[]{getDatabasePath("lang_" + mDbLang + ".db")});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs one script per version step. For example, going from 1 to 3 runs 2.sql and then
        // 3.sql, so each script only has to move the schema forward by one version.
        for (int version = oldVersion; version < newVersion; version++) {
            try {
                InputStream in = mContext.getAssets().open(ASSET_DB_PATH + "/sql/" + (version + 1) + ".sql");
                Scanner s = new Scanner(in);
                // Statements are split on semicolons, so a script must not contain a semicolon
                // inside a statement, such as in a string literal.
                s.useDelimiter(";");
                while (s.hasNext()) {
                    db.execSQL(s.next().trim());
                }
                s.close();
            } catch (Exception e) {
            }
        }
    }

    //Update
    public long getVersion(String db) {
        long version = 0;
        try {
            version = DatabaseUtils.longForQuery(getReadableDatabase(), "PRAGMA " + db + ".user_version", null);
        } catch (Exception e) {
        }
        return version;
    }

    public boolean needUpdate() {
        // An update is needed when the card data is older than expected (user_version 9 against
        // 10), or when a language is selected but its database reports version 0.
        return getVersion("data") < DB_DATA_VERSION || (mDbLang != null && getVersion("lang") == 0);
    }

    public void upgrade(File file, String name) {
        // A forced copy replaces the named database with the downloaded file. A legacy database,
        // if one is still present, is then merged into the user database.
        copyDatabaseFromFile(file, name, true);
        if (getDatabaseFile(DB_OLD).exists()) {
            copyDataFromOldDb();
        }
    }

    private String getDatabasePath(String db) {
        // Always resolved under the app data directory's databases folder, the folder copyDatabase
        // creates if it is missing.
        return mContext.getApplicationInfo().dataDir + "/databases/" + db;
    }

    private File getDatabaseFile(String db) {
        return new File(getDatabasePath(db));
    }

    private boolean copyDatabaseFromAssets(String db, boolean force) {
        boolean success = false;
        try {
            success = copyDatabase(mContext.getAssets().open(ASSET_DB_PATH + "/" + db), db, force);
        } catch (IOException e) {
        }
        return success;
    }

    private boolean copyDatabaseFromFile(File file, String name, boolean force) {
        boolean success = false;
        try {
            success = copyDatabase(new FileInputStream(file), name, force);
        } catch (IOException e) {
        }
        return success;
    }

    private boolean copyDatabase(InputStream in, String db, boolean force) throws IOException {
        File dbFile = getDatabaseFile(db);
        // Without force, an existing file is kept and false is returned so the caller knows
        // nothing was written.
        if (!force && dbFile.exists()) {
            return false;
        }
        // Only the databases folder itself is created; the app data directory above it already
        // exists.
        dbFile.getParentFile().mkdir();
        BufferedSink sink = Okio.buffer(Okio.sink(dbFile));
        BufferedSource source = Okio.buffer(Okio.source(in));
        Buffer buffer = new Buffer();
        // Copies in chunks of at most 2048 bytes. Each read's byte count is passed to write, so
        // exactly the bytes read are moved from the buffer to the file.
        while (!source.exhausted()) {
            sink.write(buffer, source.read(buffer, 2048));
        }
        source.close();
        sink.close();
        return true;
    }

    public void copyDbToSdcard(String db, Uri uri) {
        try {
            File currentDB = new File(getDatabasePath(db));
            // The Uri's path part is used directly as a local file path.
            File backupDB = new File(uri.getPath());

            if (currentDB.exists()) {
                FileChannel src = new FileInputStream(currentDB).getChannel();
                try {
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    try {
                        // Transfers the whole source file, from position 0 for src.size() bytes,
                        // into the destination channel.
                        dst.transferFrom(src, 0, src.size());
                    } finally {
                        dst.close();
                    }
                } finally {
                    src.close();
                }
            }
            // The toast is shown whether or not the source database existed.
            Toast.makeText(mContext, "Copy db to : " + backupDB.toString(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private String getColumnsOfTable(SQLiteDatabase db, String tableName) {
        String columns = "";
        Cursor c = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        // The table must have at least one column, because the first row is read without checking
        // the result of moveToFirst.
        c.moveToFirst();
        do {
            columns += c.getString(1);
            if (c.moveToNext()) {
                columns += ",";
            } else {
                break;
            }
        } while (true);
        c.close();
        return columns;
    }

    private void copyDataFromOldDb() {
        String path = getDatabasePath(DB_OLD);
        // The legacy file is opened directly, not through the helper, so the user database has to
        // be attached to it under the name my.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("ATTACH DATABASE ? AS my", new String[]{getDatabasePath(DB_MY)});
        // Only cards with a positive legacy trunk count move over. The constant 0 fills the third
        // column of my.trunk.
        db.execSQL("INSERT INTO my.trunk SELECT id, trunk, 0 FROM card WHERE trunk > 0 ");
        // The legacy deck column list is named explicitly, so any extra columns in my.deck take
        // their defaults.
        db.execSQL("INSERT INTO my.deck(" + getColumnsOfTable(db, "deck") + ") SELECT * FROM deck");
        // The appended 0 fills the last column of my.deck_card, the same slot copyDeck fills with
        // its sync value.
        db.execSQL("INSERT INTO my.deck_card SELECT *, 0 FROM deck_card");
        db.close();
        // Deleting the legacy file after the merge means upgrade only copies its data once.
        new File(path).delete();
    }

    public synchronized DeckCard getDeckInfo(String deck) {
        // Deck ids are stored as blobs and compared through HEX, which yields uppercase digits, so
        // the id argument must be uppercase hex. Rows are grouped by card color, with main and
        // side counts summed per color.
        Cursor c = getReadableDatabase().query("deck_card dc JOIN card c ON c.id = dc.card", new String[]{"color", "sum(main_deck)", "sum(side_deck)", "extra"},
                "HEX(deck) = ?", new String[]{deck}, "color", null, null);
        // Positions the cursor on the first color group before DeckCard reads it.
        c.moveToFirst();
        DeckCard dc = new DeckCard(c);
        c.close();
        close();
        return dc;
    }

    private String filterSet(String pref, String col) {
        String s = mFilterPrefs.getString(pref, "");
        // The preference holds a comma list that is placed into IN. For example, "1,3" gives " AND
        // color IN (1,3)", and an empty preference adds nothing.
        return s.isEmpty() ? "" : String.format(" AND %s IN (%s)", col, s);
    }

    private String filterRange(String pref, String col, int defaultFrom, int defaultTo) {
        int from = mFilterPrefs.getInt(pref + "_from", defaultFrom);
        int to = mFilterPrefs.getInt(pref + "_to", defaultTo);
        // A clause is added only when a bound differs from its default. For example, attack moved
        // to 1000..5000 gives " AND (attack BETWEEN 1000 AND 5000)".
        return from == defaultFrom && to == defaultTo ? "" : String.format(" AND (%s BETWEEN %d AND %d)", col, from, to);
    }

    private String filterMarker(String pref, String col) {
        int value = mFilterPrefs.getInt(pref, 0);
        // Every bit in the stored mask must be set. For example, value 5 gives "link_marker & 5 =
        // 5", which needs bits 0 and 2.
        return value == 0 ? "" : String.format(" AND (%s & %d = %d)", col, value, value);
    }

    private String filterType2() {
        String s = mFilterPrefs.getString("type2", "");
        if (s.isEmpty()) return "";
        // The "0" seed keeps the OR chain valid. For example, "3,20" gives "(0 OR type2 >> 3 & 1 =
        // 1 OR type2 & 1 = 0)", because SQLite applies the shift and & before =.
        String or = "0";
        for (String i : s.split(",")) {
            if (i.equals("20")) { // Non-effects
                or += " OR type2 & 1 = 0";
            } else {
                or += " OR type2 >> " + i + " & 1 = 1";
            }
        }
        return String.format(" AND (%s)", or);
    }

    private String filterKeywords(List<String> args, Iterable<String> list) {
        // With an empty list, "(0)" matches nothing. Each keyword adds two placeholders and two
        // arguments in the same order. For example, [A, B] binds "*A*", "*A*", "*B*", "*B*". GLOB
        // matches case-sensitively.
        String or = "0";
        for (String k : list) {
            or += " OR c.name GLOB ? OR c.detail GLOB ?";
            k = "*" + k + "*";
            args.add(k);
            args.add(k);
        }
        return String.format("(%s)", or);
    }

    private String[] getArchetypeKeywords(long id) {
        // The archetype id must exist, because the first row is read without a check. Its keyword
        // column is a comma-separated list.
        Cursor c = getReadableDatabase().query("arche", new String[]{"keyword"},
                "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        c.moveToFirst();
        String archeKeys = c.getString(0);
        c.close();
        return archeKeys.split(",");
    }

    private Set<String> getCardKeywords(long id) {
        Cursor c = getReadableDatabase().query("card", new String[]{"name", "detail"},
                "id = ? ", new String[]{String.valueOf(id)}, null, null, null);
        c.moveToFirst();
        String name = c.getString(0);
        String detail = c.getString(1);
        c.close();
        // Collects the card name, every double-quoted phrase in its text, the first counter name
        // the localized regex captures in group 1, and the full keyword list of every active
        // archetype with any keyword found in the name or text. The set removes duplicates.
        Set<String> keywords = new HashSet<>();
        keywords.add(name);
        //quote, counter
        Pattern p = Pattern.compile("\"([^\"]*)\"");
        Matcher m = p.matcher(detail);
        while (m.find()) {
            keywords.add(m.group(1));
        }
        String counter = mContext.getString(R.string.counter_regex);
        p = Pattern.compile(counter);
        m = p.matcher(detail);
        // Only the first counter match is used; the regex must define a capturing group 1.
        if (m.find()) {
            keywords.add(m.group(1));
        }
        //archetype
        c = getReadableDatabase().query("arche", new String[]{"keyword"}, "status = 0", null, null, null, null);
        while (c.moveToNext()) {
            String[] keys = c.getString(0).split(",");
            boolean contain = false;
            for (String key : keys) {
                if (name.contains(key) || detail.contains(key)) {
                    contain = true;
                    break;
                }
            }
            if (contain) {
                for (String key : keys) {
                    keywords.add(key);
                }
            }
        }
        c.close();
        return keywords;
    }

    public synchronized Player getDeckForDuel(String deck) {
        String table = "deck_card dc JOIN card c ON c.id = dc.card";
        String columns = "c.id, main_deck, side_deck, extra, color";
        // The deck id is written into a blob literal, x'...', so it must be a hex string.
        String selection = "deck = x'" + deck + "'";
        Cursor c = getReadableDatabase().query(table, columns.split(","), selection, null, null, null, null);
        Set<Integer> ids = new HashSet<>();
        List<CardGame> mains = new ArrayList<>();
        List<CardGame> extras = new ArrayList<>();
        List<CardGame> sides = new ArrayList<>();
        while (c.moveToNext()) {
            int id = c.getInt(0);
            ids.add(id);
            CardGame card = new CardGame(id);
            // A card flagged extra, or with color 9, goes to the extra deck; every other card goes
            // to the main deck.
            List<CardGame> stack = (c.getInt(3) == 1 || c.getInt(4) == 9) ? extras : mains;
            // The same CardGame object is added once per copy, so main_deck 3 puts it in the list
            // three times. Side copies are counted separately from side_deck.
            for (int i = c.getInt(1); i > 0; i--) stack.add(card);
            for (int i = c.getInt(2); i > 0; i--) sides.add(card);
        }
        c.close();
        close();
        return new Player(mains, extras, sides, ids);
    }

    public synchronized Cursor getCardsForDuel(Collection<Integer> ids) {
        String table = "card c";
        String columns = "*";
        if (mDbLang != null) {
            table += " LEFT JOIN lang.card2 lc ON lc.id = c.id";
            // The column list is later split on commas, which also splits COALESCE(...). The query
            // builder joins the pieces back with commas, so the SQL comes out whole. The name
            // falls back to English, and use_name_en marks that fallback.
            columns = "*, COALESCE(lc.name, c.name) AS name, c.name AS name_en, lc.name IS NULL AS use_name_en ";
        }
        // The collection's text form is turned into an SQL list: [1, 2] becomes (1, 2). An empty
        // collection gives (), which SQLite accepts and which matches no rows.
        String selection = "c.id IN " + ids.toString().replace('[', '(').replace(']', ')');
        return getReadableDatabase().query(table, columns.split(","), selection, null, null, null, null);
    }

    //type list 1 = trunk, 7 = cardInfo
    public synchronized Cursor getCards(String keywords, int type, long id) {
        // Each list type has its own filter preferences file, such as filter2.1 for the trunk. It
        // must be loaded before the filter helpers below read it.
        mFilterPrefs = mContext.getSharedPreferences("filter2." + type, Context.MODE_PRIVATE);
        // The deck join uses the current deck from preferences, so main_deck and side_deck give
        // that deck's counts and stay null for cards not in it.
        String table = "card c LEFT JOIN deck_card dc ON c.id = dc.card AND HEX(dc.deck) = '" + PrefsUtil.deck(mPrefs) + "' " +
                "LEFT JOIN trunk t ON t.card = c.id LEFT JOIN wishlist w ON w.card = c.id ";
        // new is 1 for cards whose date_created falls within the last month.
        String columns = "c.*, t.value trunk, w.value wish, main_deck, side_deck, date_created > date('now', '-1 month') AS new";
        if (mDbLang == null) {
            columns += ", name";
        } else {
            table += "LEFT JOIN lang.card2 lc ON lc.id = c.id";
            columns += ", COALESCE(lc.name, c.name) AS name, c.name AS name_en, lc.name IS NULL AS use_name_en ";
        }
        String selection = "";
        List<String> args = new ArrayList<>();
        // Types not listed here, such as a plain search, leave the selection empty, so only the
        // filters and the keyword search apply.
        switch (type) {
            case 1:
                selection = "t.value > 0";
                break;
            case 3:
                // The pack id is placed into the join condition, so only cards in that pack are
                // kept, each with its rarity.
                table += " JOIN card_pack cp ON c.id = cp.card AND cp.pack = " + id;
                columns += ", rarity";
                break;
            case 4:
            case 16:
                selection = "main_deck > 0 AND ( extra = 0 AND color <> 9 )";
                break;
            case 5:
                selection = "(tcg_ban BETWEEN 0 AND 2 OR ocg_ban BETWEEN 0 AND 2)";
                break;
            case 6:
                // Arguments added by filterKeywords come before the keyword search arguments added
                // below, matching the order of the placeholders in the final selection.
                selection = filterKeywords(args, Arrays.asList(getArchetypeKeywords(id)));
                break;
            case 7:
                selection = filterKeywords(args, getCardKeywords(id));
                break;
            case 8:
                selection = "w.value > 0";
                break;
            case 9:
                selection = "serial LIKE ?";
                args.add("%" + keywords + "%");
                // The text is used only for the serial match here; clearing it keeps the general
                // keyword search below from adding a second clause.
                keywords = "";
                break;
            case 17:
                selection = "main_deck > 0 AND ( extra = 1 OR color = 9 )";
                break;
            case 18:
                selection = "side_deck > 0";
                break;
        }
        //------- filters
        selection += filterSet("color", "color");
        selection += filterSet("attribute", "attribute");
        selection += filterSet("type", "type"); // monster types
        selection += filterSet("spell", "type"); // spell types
        selection += filterRange("attack", "attack", -1, 5000);
        selection += filterRange("defend", "defend", -1, 5000);
        selection += filterRange("level", "level", 0, 12);
        selection += filterRange("pendulum", "pendulum", 0, 12);
        selection += filterRange("link", "link", 0, 20);
        selection += filterMarker("marker", "link_marker");
        selection += filterType2();
        // When the selection mentions a monster-only column such as attack, level or type2 and no
        // spell filter is set, results are limited to color < 7. For example, an attack range of
        // 1000..5000 adds this limit.
        if (selection.matches(".*(attack|defend|level|type2|pendulum\\W).*") && mFilterPrefs.getString("spell", "").isEmpty()) {
            selection += " AND color < 7";
        }
        //keyword
        if (!TextUtils.isEmpty(keywords)) {
            keywords = "%" + keywords + "%";
            String searchClause = "c.name LIKE ? OR c.detail LIKE ? OR serial LIKE ?";
            args.add(keywords);
            args.add(keywords);
            args.add(keywords);
            // With a language database attached, the localized name and text are searched as well,
            // which needs two more arguments in the same order.
            if (mDbLang != null) {
                searchClause += " OR lc.name LIKE ? OR lc.detail LIKE ?";
                args.add(keywords);
                args.add(keywords);
            }
            selection += " AND (" + searchClause + ")";
        }
        // Every filter fragment begins with " AND ", so one left at the start is removed. A
        // selection that is still empty means the query has no WHERE clause.
        if (selection.startsWith(" AND ")) {
            selection = selection.substring(5);
        }
        //sort order
        String[] sortBys = mContext.getResources().getStringArray(R.array.sort_by2);
        String[] sortModes = {" ASC", " DESC"};
        String sort = sortBys[PrefsUtil.sortBy(mFilterPrefs)] + sortModes[PrefsUtil.sortMode(mFilterPrefs)];
        if (sort.startsWith("color")) {
            sort += ", name";
        } else if (!sort.startsWith("name")) {
            // Sorts other than color or name put color 7 after other colors and color 8 last. For
            // example, "attack DESC" becomes "case color when 8 then 2 when 7 then 1 else 0 end,
            // attack DESC, name".
            sort = "case color when 8 then 2 when 7 then 1 else 0 end, " + sort + ", name";
        }
        String[] argsArr = args.toArray(new String[args.size()]);
        String[] colsArr = columns.split(",");
        Cursor cursor = getReadableDatabase().query(table, colsArr, selection, argsArr, null, null, sort);
        // The cursor is returned open, and the helper is left open for the caller to read it.
        cursor.moveToFirst();
        return cursor;
    }

    //for calculating card storage deck, color, attribute, type
    public Cursor getListInfo(int type, long id) {
        String table = "card c";
        // The first column weights each row: a constant 1 per card, or the trunk or deck count in
        // the cases that replace it.
        String[] columns = {"1", "color", "attribute", "type", "type2"};
        // Joins only the current deck from preferences, so the deck cases count that deck's cards
        // alone.
        String joinDeck = " JOIN deck_card dc ON c.id = dc.card AND HEX(dc.deck) = '" + PrefsUtil.deck(mPrefs) + "'";
        String selection = null;
        List<String> args = new ArrayList<>();
        switch (type) {
            case 1:
                table += " LEFT JOIN trunk t ON t.card = c.id";
                selection = "t.value > 0";
                columns[0] = "t.value";
                break;
            case 3:
                table += " JOIN card_pack cp ON c.id = cp.card AND cp.pack = " + id;
                break;
            case 5:
                selection = "(tcg_ban BETWEEN 0 AND 2 OR ocg_ban BETWEEN 0 AND 2)";
                break;
            case 6:
                selection = filterKeywords(args, Arrays.asList(getArchetypeKeywords(id)));
                break;
            case 7:
                selection = filterKeywords(args, getCardKeywords(id));
                break;
            case 16:
                table += joinDeck;
                selection = "main_deck > 0 AND extra = 0 AND color <> 9";
                columns[0] = "main_deck";
                break;
            case 17:
                table += joinDeck;
                selection = "main_deck > 0 AND (extra = 1 OR color = 9)";
                columns[0] = "main_deck";
                break;
            case 18:
                table += joinDeck;
                selection = "side_deck > 0";
                columns[0] = "side_deck";
                break;
        }
        String[] argsArr = args.toArray(new String[args.size()]);
        // A null selection, used when no case matches, returns every card.
        return getReadableDatabase().query(table, columns, selection, argsArr, null, null, null);
    }

    public synchronized Cursor getCards(Collection<Integer> ids) {
        // Only the sort settings are read from the fixed filter2.32 file; this overload applies no
        // filters.
        mFilterPrefs = mContext.getSharedPreferences("filter2.32", Context.MODE_PRIVATE);
        String table = "card c LEFT JOIN trunk t ON t.card = c.id " +
                "LEFT JOIN wishlist w ON w.card = c.id ";
        // main_deck and side_deck are constant 0 so the cursor has the same columns as the other
        // getCards overload.
        String columns = "c.*, t.value trunk, w.value wish, 0 main_deck, 0 side_deck," +
                "date_created > date('now', '-1 month') AS new";
        if (mDbLang == null) {
            columns += ", c.name";
        } else {
            table += " LEFT JOIN lang.card2 lc ON lc.id = c.id";
            columns += ", COALESCE(lc.name, c.name) AS name, c.name AS name_en, lc.name IS NULL AS use_name_en ";
        }
        //sort order
        String[] sortBys = mContext.getResources().getStringArray(R.array.sort_by2);
        String[] sortModes = {" ASC", " DESC"};
        String sort = sortBys[PrefsUtil.sortBy(mFilterPrefs)] + sortModes[PrefsUtil.sortMode(mFilterPrefs)];
        if (sort.startsWith("color")) {
            sort += ", name";
        } else if (!sort.startsWith("name")) {
            sort = "case color when 8 then 2 when 7 then 1 else 0 end, " + sort + ", name";
        }
        String selection = "c.id IN " + ids.toString().replace('[', '(').replace(']', ')');
        Cursor c = getReadableDatabase().query(table, columns.split(","), selection, null, null, null, sort);
        // moveToFirst runs the query and fills the cursor before the helper is closed on the next
        // line.
        c.moveToFirst();
        close();
        return c;
    }

    public synchronized void getCardDetail(Card card) {
        String table, columns;
        if (mDbLang == null) {
            table = "card c";
            columns = "detail";
        } else {
            table = "card c LEFT JOIN lang.card2 lc ON lc.id = c.id";
            // Uses the localized text where one exists and falls back to English; use_detail_en is
            // 1 when the fallback is used.
            columns = "COALESCE(lc.detail, c.detail) AS detail, lc.detail IS NULL AS use_detail_en ";
        }
        Cursor c = getReadableDatabase().query(table, columns.split(","), "c.id = ?", new String[]{String.valueOf(card.id)}, null, null, null);
        c.moveToFirst();
        card.setDetail(mContext, c);
        c.close();
        close();
    }

    public synchronized Cursor getCardPack(Card card) {
        // The pack id is exposed as _id, and packs are ordered by name.
        return getReadableDatabase().query("card c JOIN card_pack cp ON c.id = cp.card JOIN pack p ON p.id = cp.pack",
                new String[]{"p.id as _id", "p.name", "cp.rarity"}, "c.id = ?", new String[]{String.valueOf(card.id)}, null, null, "p.name");
    }

    public synchronized List<Deck> getDecks() {
        // Totals main-deck cards that are not extra (extra = 0 and color not 9) for each deck. A
        // deck with no such cards produces no row and is counted as 0 below.
        Cursor c = getReadableDatabase().query("deck d LEFT JOIN deck_card dc ON d.id = dc.deck LEFT JOIN card c ON c.id = dc.card",
                new String[]{"HEX(d.id) AS id", "sum(main_deck)"},
                "date_deleted IS NULL AND ( extra = 0 AND color <> 9 )", null, "d.id", null, "d.name");
        Map<String, Integer> map = new HashMap<>();
        while (c.moveToNext()) {
            map.put(c.getString(0), c.getInt(1));
        }
        c.close();
        // Per deck, this reads the highest copy count of any single card across main and side, the
        // side total, and the main total including extra-deck cards.
        c = getReadableDatabase().query("deck d LEFT JOIN deck_card dc ON d.id = dc.deck",
                new String[]{"HEX(d.id) AS id", "name", "win", "lose", "draw", "max(main_deck+side_deck)", "sum(side_deck)", "sum(main_deck)", "date_deleted"},
                "date_deleted is null", null, "d.id", null, "name");
        List<Deck> decks = new ArrayList<>();
        while (c.moveToNext()) {
            String id = c.getString(0);
            Deck deck = new Deck(id, c.getString(1), "");
            deck.setStatistic(c.getInt(2), c.getInt(3), c.getInt(4));
            decks.add(deck);
            Integer totalMain = map.get(id);
            totalMain = totalMain == null ? 0 : totalMain;
            int max = c.getInt(5);
            int totalSide = c.getInt(6);
            // Extra-deck copies are the full main_deck sum minus the non-extra part. For example,
            // 45 minus 40 gives 5.
            int totalExtra = c.getInt(7) - totalMain;
            // A deck is valid with at most 3 copies of a card, at most 15 side and 15 extra cards,
            // and 40 to 60 main cards. For example, 40 main, 5 extra and 0 side is valid.
            deck.setValid(max <= 3 && totalSide <= 15 && totalExtra <= 15 && totalMain >= 40 && totalMain <= 60);
        }
        c.close();
        close();
        return decks;
    }

    public synchronized Deck getDeck(String id) {
        Deck deck = null;
        String[] cols = "HEX(id) AS id,name,draw,win,lose,note,shared".split(",");
        SQLiteDatabase db = getReadableDatabase();
        Cursor c;
        if (TextUtils.isEmpty(id)) {
            // With no id, the first deck that is not deleted and has a sync of at most 2 is
            // returned.
            c = db.query("deck", cols, "date_deleted IS NULL AND sync <= 2", null, null, null, null);
        } else {
            c = db.query("deck", cols, "HEX(id) = ?", new String[]{id}, null, null, null);
        }
        if (c.moveToFirst()) {
            deck = new Deck(c);
        }
        c.close();
        // An unknown id falls back to that default deck. The recursive call closes the helper,
        // which is why this branch skips close(). The result is null when no deck exists.
        if (!TextUtils.isEmpty(id) && deck == null) {
            deck = getDeck(null);
        } else {
            close();
        }
        return deck;
    }

    public synchronized Deck createDeck(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // The uuid is kept as hex in the returned Deck but stored as bytes, the form that the
        // HEX(id) lookups compare against.
        String id = Helper.uuid();
        ContentValues cv = new ContentValues();
        cv.put("id", Helper.hex2Bytes(id));
        cv.put("name", name);
        cv.put("date_created", Helper.getDate());
        db.insert("deck", null, cv);
        close();
        return new Deck(id, name, "");
    }

    public synchronized Deck copyDeck(Deck deck, String name) {
        Deck newDeck = createDeck(name);
        SQLiteDatabase db = getWritableDatabase();
        // Copies every card row in one statement. The new id is bound as bytes, the source is
        // matched by hex, and the trailing 1 marks the rows for sync.
        db.execSQL("INSERT INTO deck_card SELECT ?,card,main_deck,side_deck,1 FROM deck_card WHERE HEX(deck) = ?",
                new Object[]{Helper.hex2Bytes(newDeck.id), deck.id});
        close();
        return newDeck;
    }

    public synchronized void updateDeck(Deck deck) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name", deck.name);
        cv.put("win", deck.win);
        cv.put("lose", deck.lose);
        cv.put("draw", deck.draw);
        cv.put("note", deck.note);
        cv.put("shared", deck.shared ? 1 : 0);
        // sync 1 marks the row as changed, so getSyncData exports it until synced sets it to 2.
        cv.put("sync", 1);
        cv.put("date_updated", Helper.getDate());
        db.update("deck", cv, "HEX(id) = ?", new String[]{deck.id});
        close();
    }

    public synchronized void deleteDeck(Deck deck) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("sync", 1);
        // A soft delete: the row stays, hidden by the date_deleted filters, until cleanUp removes
        // it after a sync.
        cv.put("date_deleted", Helper.getDate());
        db.update("deck", cv, "HEX(id) = ?", new String[]{deck.id});
        close();
    }

    public synchronized void updateDeckCard(Card card) {
        ContentValues cv = new ContentValues();
        cv.put("main_deck", card.mainDeck);
        cv.put("side_deck", card.sideDeck);
        cv.put("sync", 1);
        String deckId = PrefsUtil.deck(mPrefs);
        SQLiteDatabase db = getWritableDatabase();
        // Tries an update first and inserts only when no row exists yet. Rows with both counts at
        // 0 are kept until cleanUp removes them once synced.
        int row = db.update("deck_card", cv, "HEX(deck) = ? AND card = ?", new String[]{deckId, card.id + ""});
        if (row == 0) {
            cv.put("deck", Helper.hex2Bytes(PrefsUtil.deck(mPrefs)));
            cv.put("card", card.id);
            db.insert("deck_card", null, cv);
        }
        close();
    }

    public synchronized void updateTrunk(Card card) {
        ContentValues cv = new ContentValues();
        cv.put("card", card.id);
        cv.put("value", card.trunk);
        cv.put("sync", 1);
        // replace removes any row that clashes on a unique key before inserting, so one call both
        // creates and updates the count.
        getWritableDatabase().replace("trunk", null, cv);
        close();
    }

    public synchronized void updateWish(Card card) {
        ContentValues cv = new ContentValues();
        cv.put("card", card.id);
        cv.put("value", card.wish);
        cv.put("sync", 1);
        getWritableDatabase().replace("wishlist", null, cv);
        close();
    }

    public synchronized String copyDeckFromShared(SharedDeck sharedDeck, List<Card> cards) {
        String id;
        SQLiteDatabase db = getWritableDatabase();
        try {
            // The deck and all its cards are written in one transaction. An exception rolls back
            // the whole import and skips close().
            db.beginTransaction();
            id = Helper.uuid();
            ContentValues cv = new ContentValues();
            cv.put("id", Helper.hex2Bytes(id));
            cv.put("name", sharedDeck.name);
            cv.put("note", sharedDeck.note);
            cv.put("date_created", Helper.getDate());
            cv.put("sync", 1);
            db.insert("deck", null, cv);
            // One ContentValues object is reused for every card: deck and sync stay fixed while
            // card and counts are overwritten on each pass.
            ContentValues cardCv = new ContentValues();
            cardCv.put("deck", Helper.hex2Bytes(id));
            cardCv.put("sync", 1);
            for (Card card : cards) {
                cardCv.put("card", card.id);
                cardCv.put("main_deck", card.mainDeck);
                cardCv.put("side_deck", card.sideDeck);
                db.insert("deck_card", null, cardCv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        close();
        return id;
    }

    public synchronized String importYdk(Ydk ydk) {
        String id;
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            id = Helper.uuid();
            ContentValues cv = new ContentValues();
            cv.put("id", Helper.hex2Bytes(id));
            cv.put("name", ydk.getName());
            cv.put("date_created", Helper.getDate());
            cv.put("sync", 1);
            db.insert("deck", null, cv);
            // Only serials found in the card table produce rows, so unknown serials from the file
            // are left out.
            Cursor c = db.query("card", new String[]{"id", "serial"}, String.format("serial IN (%s)", ydk.getSerialStrings()), null, null, null, null);
            ContentValues cardCv = new ContentValues();
            cardCv.put("deck", Helper.hex2Bytes(id));
            cardCv.put("sync", 1);
            while (c.moveToNext()) {
                int idCard = c.getInt(0);
                int serial = c.getInt(1);
                cardCv.put("card", idCard);
                // Main-deck copies add up sections 16 and 17, the same codes getCards uses for
                // main and extra, and the side count comes from section 18.
                cardCv.put("main_deck", ydk.getTotal(16, serial) + ydk.getTotal(17, serial));
                cardCv.put("side_deck", ydk.getTotal(18, serial));
                db.insert("deck_card", null, cardCv);
            }
            c.close();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        close();
        return id;
    }

    public synchronized Cursor getPacks() {
        Cursor c = getReadableDatabase().query("pack", new String[]{"id AS _id", "name"}, null, null, null, null, "name");
        c.moveToFirst();
        close();
        return c;
    }

    public synchronized Cursor getArchetypes() {
        Cursor c = getReadableDatabase().query("arche", new String[]{"id AS _id", "name"}, "status = 0", null, null, null, null);
        c.moveToFirst();
        close();
        return c;
    }

    public synchronized Ydk getDeckCardSerial(String deck) {
        Cursor c = getReadableDatabase().query("deck_card dc JOIN card c ON c.id = dc.card",
                new String[]{"serial", "main_deck", "side_deck", "extra", "color"}, "HEX(dc.deck) = ?", new String[]{deck}, null, null, null);
        // Ydk is built from the serial and count rows of the given deck.
        Ydk ydk = new Ydk(c);
        c.close();
        close();
        return ydk;
    }

    public synchronized JSONObject getSyncData() {
        JSONObject data = new JSONObject();
        // Blob ids are exported through HEX so the JSON holds strings. setDataFromJson turns them
        // back into bytes.
        getSyncData(data, "deck", "HEX(id) AS id,name,draw,win,lose,note,shared,date_created,date_updated,date_deleted".split(","));
        getSyncData(data, "deck_card", "HEX(deck) AS deck,card,main_deck,side_deck".split(","));
        getSyncData(data, "trunk", "card,value".split(","));
        getSyncData(data, "wishlist", "card,value".split(","));
        close();
        return data;
    }

    private void getSyncData(JSONObject data, String table, String[] columns) {
        try {
            JSONArray arr = new JSONArray();
            // Selects rows with sync 0 or 1, meaning changed or never uploaded.
            Cursor c = getReadableDatabase().query(table, columns, "sync < 2", null, null, null, null);
            while (c.moveToNext()) {
                JSONObject obj = new JSONObject();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // Every value is written as a string. A null column returns null, and
                    // JSONObject.put with a null value leaves that key out.
                    obj.put(c.getColumnName(i), c.getString(i));
                }
                arr.put(obj);
            }
            c.close();
            close();
            // Tables with no pending rows are left out of the payload.
            if (arr.length() > 0) {
                data.put(table, arr);
            }
        } catch (JSONException e) {
        }
    }

    public synchronized void setDataFromJson(Object data) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            // An array holds raw SQL statements. An object maps table names to arrays of row
            // objects, and each row is written with replace.
            if (data instanceof JSONArray) {
                JSONArray arr = (JSONArray) data;
                for (int i = 0; i < arr.length(); i++) {
                    String sql = arr.optString(i);
                    db.execSQL(sql);
                }
            } else if (data instanceof JSONObject) {
                JSONObject obj = (JSONObject) data;
                Iterator<String> it = obj.keys();
                while (it.hasNext()) {
                    String table = it.next();
                    JSONArray arr = obj.optJSONArray(table);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject o = arr.optJSONObject(i);
                        ContentValues cv = new ContentValues();
                        Iterator<String> keys = o.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (o.isNull(key)) {
                                cv.putNull(key);
                            } else if (key.equals("deck") || (table.equals("deck") && key.equals("id"))) {
                                cv.put(key, Helper.hex2Bytes(o.optString(key)));
                            } else {
                                cv.put(key, o.optString(key));
                            }
                        }
                        db.replace(table, null, cv);
                    }
                }
            }
            // Marked successful only if every statement and row went through; otherwise
            // endTransaction rolls the whole batch back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        close();
    }

    /**
     * Java picks this overload over the Object one whenever the argument's static type is
     * JSONArray.
     */
    public synchronized boolean setDataFromJson(JSONArray arr) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            for (int i = 0; i < arr.length(); i++) {
                String sql = arr.optString(i);
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        close();
        return true;
    }

    public synchronized void setDataFromFile(File file) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                String sql;
                // Each line of the file must hold one complete SQL statement.
                while ((sql = reader.readLine()) != null) {
                    db.execSQL(sql);
                }
            } finally {
                reader.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Any failure is printed and, since the transaction was not marked successful, the
            // whole file's changes are rolled back.
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        close();
    }

    public synchronized void synced() {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Marks every pending row in all four tables as uploaded in one transaction, so they are
        // no longer exported.
        cv.put("sync", 2);
        try {
            db.beginTransaction();
            db.update("deck", cv, "sync < 2", null);
            db.update("deck_card", cv, "sync < 2", null);
            db.update("trunk", cv, "sync < 2", null);
            db.update("wishlist", cv, "sync < 2", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        close();
    }

    public void cleanUp() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            // Cards of deleted, synced decks are removed before the decks themselves, because once
            // those decks are gone the subquery would find nothing.
            db.delete("deck_card", "deck IN (SELECT id FROM deck WHERE sync = 2 AND date_deleted IS NOT NULL)", null);
            // Removes synced rows whose counts were set to 0 by updateDeckCard.
            db.delete("deck_card", "sync = 2 AND main_deck + side_deck = 0", null);
            db.delete("deck", "sync = 2 AND date_deleted IS NOT NULL", null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
        close();
    }

}

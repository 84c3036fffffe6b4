// Stands in for the app's card-data download host (DbDownloadWorker's base URL: ygo_data.{ver}.zip,
// ygo_data.{n}.sql, lang_{xx}.{ver}.zip, lang_{xx}.{n}.sql), for the resource host's /img/cards.json
// and for the card-image host (one plain coloured picture per image). Everything is built here from
// the made-up cards of cards.sql, with sqlite-jdbc.
package com.rentetec.stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import org.sqlite.SQLiteDataSource;

/** Card data built from cards.sql: the served files, the image index and the card list. */
final class CardData {

    /** One card as the other parts of the stand-in need it. */
    static final class CardRow {
        final int id;
        final String name;
        final int color;
        final List<String> images;
        final long updatedEpoch;
        final Integer banTcg;
        final List<String[]> packs = new ArrayList<>(); // {pack name, rarity}

        CardRow(int id, String name, int color, List<String> images, long updatedEpoch, Integer banTcg) {
            this.id = id;
            this.name = name;
            this.color = color;
            this.images = images;
            this.updatedEpoch = updatedEpoch;
            this.banTcg = banTcg;
        }

        boolean isExtra() {
            return color == 2 || color == 4 || color == 5 || color == 6;
        }
    }

    static final Pattern LANG = Pattern.compile("[a-z]{2,3}(-[A-Za-z0-9]{2,8})?");
    private static final Pattern STATEMENT_END = Pattern.compile(";\\s*\n");

    private final Path dir;
    private final Path baseDb;
    final List<CardRow> cards;
    /** image name -> card colour (0..9) of the card that shows it */
    final Map<String, Integer> imageColor = new LinkedHashMap<>();
    /** image name -> version, epoch seconds */
    final Map<String, Integer> imageVersion = new LinkedHashMap<>();

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    CardData(Path dir) {
        this.dir = dir;
        this.baseDb = dir.resolve("ygo_data.base.db");
        baseDb.toFile().deleteOnExit();
        try {
            buildBase(readScript());
            this.cards = Collections.unmodifiableList(readCards());
        } catch (SQLException e) {
            throw new IllegalStateException("cannot build the card data", e);
        }
        for (CardRow c : cards) {
            for (String img : c.images) {
                imageColor.putIfAbsent(img, c.color);
                imageVersion.putIfAbsent(img, (int) c.updatedEpoch);
            }
        }
    }

    // ---------------------------------------------------------------- script and base db

    /**
     * cards.sql is read from the class path beside this class (stubs/server/resources as a test
     * resource folder), else from the file named by -Dstubs.cardsSql, else from
     * stubs/server/resources/com/rentetec/stubs/cards.sql under the working directory or its parent.
     */
    static String readScript() {
        try (InputStream in = CardData.class.getResourceAsStream("cards.sql")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Path> candidates = new ArrayList<>();
        String prop = System.getProperty("stubs.cardsSql");
        if (prop != null) candidates.add(Paths.get(prop));
        Path rel = Paths.get("stubs", "server", "resources", "com", "rentetec", "stubs", "cards.sql");
        candidates.add(rel);
        candidates.add(Paths.get("..").resolve(rel));
        candidates.add(Paths.get("main").resolve(rel));
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) {
                try {
                    return Files.readString(p, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        throw new IllegalStateException("cards.sql not found (class path or " + candidates + ")");
    }

    /** Statements split like the app does (";" + line end), with whole-line comments dropped. */
    static List<String> statements(String script) {
        StringBuilder sb = new StringBuilder();
        for (String line : script.split("\n", -1)) {
            if (line.trim().startsWith("--")) continue;
            sb.append(line).append('\n');
        }
        List<String> out = new ArrayList<>();
        for (String s : STATEMENT_END.split(sb)) {
            if (!s.isBlank()) out.add(s.trim());
        }
        return out;
    }

    static Connection open(Path file) throws SQLException {
        // A data source, not DriverManager: it works from any class loader (Robolectric's too).
        SQLiteDataSource ds = new SQLiteDataSource();
        ds.setUrl("jdbc:sqlite:" + file.toAbsolutePath());
        return ds.getConnection();
    }

    private void buildBase(String script) throws SQLException {
        try (Connection c = open(baseDb); Statement st = c.createStatement()) {
            c.setAutoCommit(false);
            for (String sql : statements(script)) {
                if (sql.regionMatches(true, 0, "PRAGMA", 0, 6)) continue; // set per served version
                st.executeUpdate(sql);
            }
            c.commit();
        }
        try {
            long size = Files.size(baseDb);
            if (size < 1_000_000L) {
                throw new IllegalStateException("ygo_data.db is only " + size + " bytes; the app deletes it");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private List<CardRow> readCards() throws SQLException {
        List<CardRow> out = new ArrayList<>();
        Map<Integer, CardRow> byId = new LinkedHashMap<>();
        try (Connection c = open(baseDb); Statement st = c.createStatement()) {
            try (ResultSet rs = st.executeQuery(
                    "SELECT id, name, color, img, date_updated, ban_tcg FROM card ORDER BY id")) {
                while (rs.next()) {
                    List<String> images = new ArrayList<>();
                    String img = rs.getString(4);
                    if (img != null) {
                        for (String s : img.split(",")) if (!s.isBlank()) images.add(s.trim());
                    }
                    int ban = rs.getInt(6);
                    Integer banTcg = rs.wasNull() ? null : ban;
                    CardRow row = new CardRow(rs.getInt(1), rs.getString(2), rs.getInt(3), images,
                            epochSeconds(rs.getString(5)), banTcg);
                    out.add(row);
                    byId.put(row.id, row);
                }
            }
            try (ResultSet rs = st.executeQuery("SELECT c.id, ci.img FROM card_img ci JOIN card c ON c.id = ci.id")) {
                while (rs.next()) {
                    CardRow row = byId.get(rs.getInt(1));
                    if (row != null && rs.getString(2) != null && !row.images.contains(rs.getString(2))) {
                        // board images: served like the card's own pictures, not shown in the pager
                        imageColor.putIfAbsent(rs.getString(2), row.color);
                        imageVersion.putIfAbsent(rs.getString(2), (int) row.updatedEpoch);
                    }
                }
            }
            try (ResultSet rs = st.executeQuery(
                    "SELECT cp.card, p.name, cp.rarity FROM card_pack cp JOIN pack p ON p.id = cp.pack ORDER BY p.released_at")) {
                while (rs.next()) {
                    CardRow row = byId.get(rs.getInt(1));
                    if (row != null) row.packs.add(new String[] {rs.getString(2), rs.getString(3)});
                }
            }
        }
        return out;
    }

    static long epochSeconds(String date) {
        if (date == null) return 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return f.parse(date).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    static String dateText(long epochMillis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(epochMillis));
    }

    CardRow card(int id) {
        for (CardRow c : cards) if (c.id == id) return c;
        return null;
    }

    // ---------------------------------------------------------------- served files

    /**
     * The file DbDownloadWorker asks for, or null when the name is not one this host serves:
     * ygo_data.{ver}.zip, lang_{xx}.{ver}.zip, ygo_data.{n}.sql, lang_{xx}.{n}.sql.
     */
    byte[] file(String name) {
        java.util.regex.Matcher m;
        if ((m = Pattern.compile("ygo_data\\.(\\d{1,9})\\.zip").matcher(name)).matches()) {
            int ver = Integer.parseInt(m.group(1));
            return files.computeIfAbsent(name, k -> dataZip(ver));
        }
        if ((m = Pattern.compile("lang_(.+)\\.(\\d{1,9})\\.zip").matcher(name)).matches() && LANG.matcher(m.group(1)).matches()) {
            String lang = m.group(1);
            int ver = Integer.parseInt(m.group(2));
            return files.computeIfAbsent(name, k -> langZip(lang, ver));
        }
        if ((m = Pattern.compile("ygo_data\\.(\\d{1,9})\\.sql").matcher(name)).matches()) {
            return dataPatch(Integer.parseInt(m.group(1))).getBytes(StandardCharsets.UTF_8);
        }
        if ((m = Pattern.compile("lang_(.+)\\.(\\d{1,9})\\.sql").matcher(name)).matches() && LANG.matcher(m.group(1)).matches()) {
            return langPatch(m.group(1), Integer.parseInt(m.group(2))).getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    /** The data version written into a served file: the requested one, at least the app's 100. */
    static int dataVersion(int requested) {
        return Math.max(requested, 100);
    }

    private byte[] dataZip(int ver) {
        try {
            Path db = dir.resolve("ygo_data." + ver + ".db");
            Files.copy(baseDb, db, StandardCopyOption.REPLACE_EXISTING);
            try (Connection c = open(db); Statement st = c.createStatement()) {
                // PRAGMA takes no bound value; this is an int parsed from the file name.
                st.executeUpdate("PRAGMA user_version = " + dataVersion(ver));
            }
            byte[] zip = zip("ygo_data.db", Files.readAllBytes(db));
            Files.deleteIfExists(db);
            return zip;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** lang_{xx}.db: the cards, packs and pack lists of the data, names marked with the language. */
    private byte[] langZip(String lang, int ver) {
        try {
            Path db = dir.resolve("lang_" + lang + "." + ver + ".db");
            Files.deleteIfExists(db);
            String mark = "[" + lang.toUpperCase(Locale.ROOT) + "] ";
            try (Connection c = open(db); Statement st = c.createStatement()) {
                try (PreparedStatement ps = c.prepareStatement("ATTACH DATABASE ? AS data")) {
                    ps.setString(1, baseDb.toAbsolutePath().toString());
                    ps.execute();
                }
                c.setAutoCommit(false);
                // No color/serial/main_deck/date_updated columns here: the app selects them unqualified.
                st.executeUpdate("CREATE TABLE card (id INTEGER PRIMARY KEY, name TEXT, detail TEXT)");
                st.executeUpdate("CREATE TABLE pack (id INTEGER PRIMARY KEY, name TEXT, type TEXT, released_at TEXT)");
                st.executeUpdate("CREATE TABLE card_pack (card INTEGER, pack INTEGER, rarity TEXT)");
                try (PreparedStatement ps = c.prepareStatement(
                        "INSERT INTO card (id, name, detail) SELECT id, ? || name, ? || detail FROM data.card")) {
                    ps.setString(1, mark);
                    ps.setString(2, mark);
                    ps.executeUpdate();
                }
                try (PreparedStatement ps = c.prepareStatement(
                        "INSERT INTO pack (id, name, type, released_at) SELECT id, ? || name, type, released_at FROM data.pack")) {
                    ps.setString(1, mark);
                    ps.executeUpdate();
                }
                st.executeUpdate("INSERT INTO card_pack (card, pack, rarity) SELECT card, pack, rarity FROM data.card_pack");
                c.commit();
                c.setAutoCommit(true);
                st.executeUpdate("DETACH DATABASE data");
                st.executeUpdate("PRAGMA user_version = " + Math.max(ver, 1));
            }
            byte[] zip = zip("lang_" + lang + ".db", Files.readAllBytes(db));
            Files.deleteIfExists(db);
            return zip;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Patch n as the app runs it (DbAdapter.execSql on ygo_my.db with ygo_data.db attached AS data):
     * stamps the update date and moves data.user_version to n. Statements end with ";" + newline.
     */
    static String dataPatch(int n) {
        return "-- card-data patch " + n + " from the stand-in server\n"
                + "INSERT OR REPLACE INTO data.info (key, value) VALUES ('dbUpdatedAt', '"
                + dateText(System.currentTimeMillis()) + "');\n"
                + "PRAGMA data.user_version = " + n + ";\n";
    }

    /** Language patch n: run with lang_{xx}.db attached AS lang; adds missing cards, moves lang.user_version. */
    static String langPatch(String lang, int n) {
        String mark = ("[" + lang.toUpperCase(Locale.ROOT) + "] ").replace("'", "''");
        return "-- language patch " + n + " (" + lang + ") from the stand-in server\n"
                + "INSERT OR IGNORE INTO lang.card (id, name, detail) SELECT id, '" + mark + "' || name, '"
                + mark + "' || detail FROM data.card;\n"
                + "PRAGMA lang.user_version = " + n + ";\n";
    }

    private static byte[] zip(String entry, byte[] content) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            zos.putNextEntry(new ZipEntry(entry));
            zos.write(content);
            zos.closeEntry();
        }
        return bos.toByteArray();
    }

    // ---------------------------------------------------------------- pictures

    private static final int[] COLOURS = {
        0xE8C477, // 0 normal
        0xD9803A, // 1 effect
        0x8E5BA8, // 2 fusion
        0x5B86C5, // 3 ritual
        0xEDEDED, // 4 synchro
        0x2B2B2B, // 5 xyz
        0x1F4E8C, // 6 link
        0x2E9E8A, // 7 spell
        0xB0407E, // 8 trap
        0x6EC1E4, // 9 skill
    };

    /**
     * A plain JPEG: one solid rectangle in the colour of the card that shows this image (grey for an
     * unknown name), sized by the s{2..6} factor of the image URL.
     */
    byte[] picture(String imageName, int sizeFactor) {
        Integer colour = imageColor.get(imageName);
        int rgb = colour == null || colour < 0 || colour >= COLOURS.length ? 0x9A9A9A : COLOURS[colour];
        int s = Math.max(1, Math.min(6, sizeFactor));
        return pictures.computeIfAbsent(rgb + "/" + s, k -> jpeg(rgb, 59 * s, 86 * s));
    }

    private static byte[] jpeg(int rgb, int w, int h) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, w, h);
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(img, "jpg", bos)) throw new IOException("no JPEG writer");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bos.toByteArray();
    }
}

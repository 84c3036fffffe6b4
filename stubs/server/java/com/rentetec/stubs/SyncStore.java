// Stands in for the storage behind the app's API POST /sync (NetService.sync, model/Sync.kt): it keeps,
// per signed-in user, the decks, collections and their cards that clients send, each record stamped,
// and answers what changed since a client's stamp.
package com.rentetec.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/** Not thread-safe on its own: StubServer calls it under its lock. */
final class SyncStore {

    static final class Stamped<T> {
        T value;
        long stamp;
        long time;

        Stamped(T value, long stamp, long time) {
            this.value = value;
            this.stamp = stamp;
            this.time = time;
        }
    }

    static final class UserData {
        final Map<String, Stamped<JsonObject>> decks = new LinkedHashMap<>();
        final Map<Integer, Stamped<JsonObject>> colls = new LinkedHashMap<>();
        final Map<String, Map<Integer, Stamped<Integer>>> deckCards = new LinkedHashMap<>();
        final Map<Integer, Map<Integer, Stamped<Integer>>> collCards = new LinkedHashMap<>();
    }

    private long counter = 0;
    final Map<String, UserData> users = new LinkedHashMap<>();

    /**
     * One /sync call: stores request.data for the user under a new stamp and returns
     * {"sync": newStamp, "data": changes after request.sync that did not come from this call}.
     */
    JsonObject sync(String user, JsonObject request) {
        long since = parseStamp(request.get("sync"));
        // A stamp from another server run (larger than any given here) counts as none.
        if (since > counter) since = 0;
        long now = ++counter;
        UserData u = users.computeIfAbsent(user, k -> new UserData());
        JsonElement data = request.get("data");
        if (data != null && data.isJsonObject()) apply(u, data.getAsJsonObject(), now, System.currentTimeMillis());
        JsonObject out = new JsonObject();
        out.addProperty("sync", Long.toString(now));
        out.add("data", changes(u, since, now));
        return out;
    }

    /** Stores data as if another client of that user had sent it; returns the stamp used. */
    long put(String user, JsonObject data) {
        long now = ++counter;
        apply(users.computeIfAbsent(user, k -> new UserData()), data, now, System.currentTimeMillis());
        return now;
    }

    /** Everything held for the user, in the Sync.Data shape. */
    JsonObject snapshot(String user) {
        UserData u = users.get(user);
        return u == null ? changes(new UserData(), 0, -1) : changes(u, 0, -1);
    }

    private static long parseStamp(JsonElement e) {
        if (e == null || e.isJsonNull()) return 0;
        try {
            return Long.parseLong(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static void apply(UserData u, JsonObject data, long stamp, long time) {
        for (JsonElement e : array(data, "decks")) {
            if (!e.isJsonObject()) continue;
            JsonObject d = e.getAsJsonObject();
            String id = string(d, "id");
            if (id == null || id.isEmpty()) continue;
            u.decks.put(id, new Stamped<>(deck(d), stamp, time));
        }
        for (JsonElement e : array(data, "colls")) {
            if (!e.isJsonObject()) continue;
            JsonObject c = e.getAsJsonObject();
            Integer id = integer(c, "id");
            if (id == null) continue;
            u.colls.put(id, new Stamped<>(coll(c), stamp, time));
        }
        for (JsonElement e : array(data, "deckCards")) {
            if (!e.isJsonObject()) continue;
            JsonObject dc = e.getAsJsonObject();
            String deckId = string(dc, "deckId");
            if (deckId == null) continue;
            Map<Integer, Stamped<Integer>> m = u.deckCards.computeIfAbsent(deckId, k -> new LinkedHashMap<>());
            putPairs(m, array(dc, "cards"), array(dc, "values"), stamp, time);
        }
        for (JsonElement e : array(data, "collCards")) {
            if (!e.isJsonObject()) continue;
            JsonObject cc = e.getAsJsonObject();
            Integer collId = integer(cc, "collId");
            if (collId == null) continue;
            Map<Integer, Stamped<Integer>> m = u.collCards.computeIfAbsent(collId, k -> new LinkedHashMap<>());
            putPairs(m, array(cc, "cards"), array(cc, "values"), stamp, time);
        }
    }

    private static void putPairs(Map<Integer, Stamped<Integer>> m, JsonArray cards, JsonArray values, long stamp, long time) {
        int n = Math.min(cards.size(), values.size());
        for (int i = 0; i < n; i++) {
            try {
                m.put(cards.get(i).getAsInt(), new Stamped<>(values.get(i).getAsInt(), stamp, time));
            } catch (RuntimeException ignored) {
                // a non-number pair is skipped
            }
        }
    }

    /** Records with since < stamp and stamp != exclude, in the Sync.Data shape. */
    private static JsonObject changes(UserData u, long since, long exclude) {
        JsonArray decks = new JsonArray();
        for (Stamped<JsonObject> s : u.decks.values()) {
            if (s.stamp > since && s.stamp != exclude) decks.add(s.value.deepCopy());
        }
        JsonArray colls = new JsonArray();
        for (Stamped<JsonObject> s : u.colls.values()) {
            if (s.stamp > since && s.stamp != exclude) colls.add(s.value.deepCopy());
        }
        JsonArray deckCards = new JsonArray();
        for (Map.Entry<String, Map<Integer, Stamped<Integer>>> e : u.deckCards.entrySet()) {
            JsonObject o = pairs(e.getValue(), since, exclude);
            if (o == null) continue;
            o.addProperty("deckId", e.getKey());
            deckCards.add(reorder(o, "deckId"));
        }
        JsonArray collCards = new JsonArray();
        for (Map.Entry<Integer, Map<Integer, Stamped<Integer>>> e : u.collCards.entrySet()) {
            JsonObject o = pairs(e.getValue(), since, exclude);
            if (o == null) continue;
            o.addProperty("collId", e.getKey());
            collCards.add(reorder(o, "collId"));
        }
        JsonObject data = new JsonObject();
        data.add("decks", decks);
        data.add("colls", colls);
        data.add("deckCards", deckCards);
        data.add("collCards", collCards);
        return data;
    }

    private static JsonObject pairs(Map<Integer, Stamped<Integer>> m, long since, long exclude) {
        JsonArray cards = new JsonArray();
        JsonArray values = new JsonArray();
        for (Map.Entry<Integer, Stamped<Integer>> c : m.entrySet()) {
            if (c.getValue().stamp > since && c.getValue().stamp != exclude) {
                cards.add(c.getKey());
                values.add(c.getValue().value);
            }
        }
        if (cards.isEmpty()) return null;
        JsonObject o = new JsonObject();
        o.add("cards", cards);
        o.add("values", values);
        return o;
    }

    private static JsonObject reorder(JsonObject o, String first) {
        JsonObject r = new JsonObject();
        r.add(first, o.get(first));
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().equals(first)) r.add(e.getKey(), e.getValue());
        return r;
    }

    /** Sync.Deck with every non-null Kotlin field present. */
    private static JsonObject deck(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", string(d, "id"));
        o.addProperty("name", orEmpty(string(d, "name")));
        o.addProperty("format", orZero(integer(d, "format")));
        o.addProperty("shared", bool(d, "shared"));
        o.addProperty("draw", orZero(integer(d, "draw")));
        o.addProperty("win", orZero(integer(d, "win")));
        o.addProperty("lose", orZero(integer(d, "lose")));
        o.addProperty("note", orEmpty(string(d, "note")));
        o.add("color", nullable(integer(d, "color")));
        o.add("icon", nullable(integer(d, "icon")));
        String created = string(d, "createdAt");
        o.addProperty("createdAt", created == null ? CardData.dateText(System.currentTimeMillis()) : created);
        String deleted = string(d, "deletedAt");
        o.add("deletedAt", deleted == null ? JsonNull.INSTANCE : new JsonPrimitive(deleted));
        return o;
    }

    /** Sync.Coll with every non-null Kotlin field present. */
    private static JsonObject coll(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", integer(c, "id"));
        o.addProperty("name", orEmpty(string(c, "name")));
        o.addProperty("note", orEmpty(string(c, "note")));
        o.add("color", nullable(integer(c, "color")));
        String deleted = string(c, "deletedAt");
        o.add("deletedAt", deleted == null ? JsonNull.INSTANCE : new JsonPrimitive(deleted));
        return o;
    }

    // ---------------------------------------------------------------- shared decks from sync

    /** The user's synced decks marked shared and not deleted, with their cards (main | side << 4). */
    List<Object[]> sharedDecks(String user) {
        List<Object[]> out = new ArrayList<>();
        UserData u = users.get(user);
        if (u == null) return out;
        for (Map.Entry<String, Stamped<JsonObject>> e : u.decks.entrySet()) {
            JsonObject d = e.getValue().value;
            if (!bool(d, "shared") || !(d.get("deletedAt") == null || d.get("deletedAt").isJsonNull())) continue;
            LinkedHashMap<Integer, Integer> cards = new LinkedHashMap<>();
            Map<Integer, Stamped<Integer>> dc = u.deckCards.get(e.getKey());
            if (dc != null) {
                for (Integer card : new TreeSet<>(dc.keySet())) {
                    int v = dc.get(card).value;
                    if ((v & 0xF) + (v >> 4) > 0) cards.put(card, v);
                }
            }
            out.add(new Object[] {d, cards, e.getValue().time});
        }
        return out;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsString();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static Integer integer(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            try {
                return Integer.parseInt(e.getAsString().trim());
            } catch (RuntimeException ex2) {
                return null;
            }
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsInt() != 0;
        return "true".equalsIgnoreCase(p.getAsString()) || "1".equals(p.getAsString());
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static int orZero(Integer i) {
        return i == null ? 0 : i;
    }

    private static JsonElement nullable(Integer i) {
        return i == null ? JsonNull.INSTANCE : new JsonPrimitive(i);
    }
}

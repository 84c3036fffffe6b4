// Stands in for the shared-deck part of the app's API (NetService.fetchDecks, fetchTopDecks, fetchDeck,
// setDeckFav, fetchCardSuggestions; model/SharedDeck.kt): decks seeded by tests plus every deck a user
// synced with shared = true, per-user views and favourites with their times, top lists over a time
// window, and card suggestions counted from the cards that co-occur in those decks.
package com.rentetec.stubs;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Not thread-safe on its own: StubServer calls it under its lock. */
final class DeckStore {

    static final class Deck {
        String id;
        String owner;
        String icon;
        int color;
        String name;
        String note;
        int format;
        long createdAt;
        /** card id -> main count | side count << 4 */
        LinkedHashMap<Integer, Integer> cards = new LinkedHashMap<>();
    }

    static final class Event {
        final String user; // null for a signed-out viewer
        final long time;

        Event(String user, long time) {
            this.user = user;
            this.time = time;
        }
    }

    /** userId -> {display name, picture URL} */
    final Map<String, String[]> profiles = new HashMap<>();
    final Map<String, Deck> seeded = new LinkedHashMap<>();
    final Map<String, List<Event>> views = new HashMap<>();
    /** deckId -> userId -> time the favourite was set */
    final Map<String, Map<String, Long>> favs = new HashMap<>();
    private final SyncStore sync;
    private int nextId = 1;

    DeckStore(SyncStore sync) {
        this.sync = sync;
    }

    String newId() {
        return String.format(Locale.US, "SD%06d", nextId++);
    }

    String displayName(String user) {
        String[] p = profiles.get(user);
        return p != null && p[0] != null ? p[0] : user;
    }

    String picture(String user) {
        String[] p = profiles.get(user);
        return p == null ? null : p[1];
    }

    /** Seeded decks and the decks users shared through sync, newest first. */
    List<Deck> all() {
        List<Deck> out = new ArrayList<>(seeded.values());
        for (String user : sync.users.keySet()) {
            for (Object[] s : sync.sharedDecks(user)) {
                JsonObject d = (JsonObject) s[0];
                Deck deck = new Deck();
                deck.id = SyncStore.string(d, "id");
                deck.owner = user;
                Integer icon = SyncStore.integer(d, "icon");
                deck.icon = icon == null ? null : icon.toString();
                Integer color = SyncStore.integer(d, "color");
                deck.color = color == null ? 0 : color;
                deck.name = SyncStore.string(d, "name");
                deck.note = SyncStore.string(d, "note");
                Integer format = SyncStore.integer(d, "format");
                deck.format = format == null ? 0 : format;
                @SuppressWarnings("unchecked")
                LinkedHashMap<Integer, Integer> cards = (LinkedHashMap<Integer, Integer>) s[1];
                deck.cards = cards;
                long created = CardData.epochSeconds(SyncStore.string(d, "createdAt")) * 1000L;
                deck.createdAt = created > 0 ? created : (Long) s[2];
                if (!seeded.containsKey(deck.id)) out.add(deck);
            }
        }
        out.sort(Comparator.comparingLong((Deck x) -> x.createdAt).reversed().thenComparing(x -> x.id));
        return out;
    }

    Deck find(String id) {
        for (Deck d : all()) if (d.id.equals(id)) return d;
        return null;
    }

    /** GET /decks: keyword in name or note (case-insensitive), only viewed / favourite ones for type 1 / 2. */
    List<Deck> list(String keyword, int offset, int limit, boolean myView, boolean myFav, String user) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Deck> match = new ArrayList<>();
        for (Deck d : all()) {
            if (!k.isEmpty() && !contains(d.name, k) && !contains(d.note, k)) continue;
            if (myView && (user == null || lastView(d.id, user) < 0)) continue;
            if (myFav && (user == null || favTime(d.id, user) < 0)) continue;
            match.add(d);
        }
        if (myView) match.sort(Comparator.comparingLong((Deck d) -> lastView(d.id, user)).reversed());
        else if (myFav) match.sort(Comparator.comparingLong((Deck d) -> favTime(d.id, user)).reversed());
        int from = Math.min(Math.max(offset, 0), match.size());
        int to = Math.min(from + Math.max(limit, 0), match.size());
        return new ArrayList<>(match.subList(from, to));
    }

    private static boolean contains(String s, String k) {
        return s != null && s.toLowerCase(Locale.ROOT).contains(k);
    }

    private static final Pattern DURATION = Pattern.compile("(\\d+)\\s*([hdwmy])[a-z]*", Pattern.CASE_INSENSITIVE);

    /**
     * Window of a /topdecks duration in ms: "12h", "7d", "2w", "1m" (30 days), "1y"; anything else
     * (e.g. "all") is all time.
     */
    static long window(String duration) {
        Matcher m = DURATION.matcher(duration == null ? "" : duration.trim());
        if (!m.matches()) return Long.MAX_VALUE;
        long n = Long.parseLong(m.group(1));
        long day = 86_400_000L;
        switch (Character.toLowerCase(m.group(2).charAt(0))) {
            case 'h': return n * 3_600_000L;
            case 'd': return n * day;
            case 'w': return n * 7 * day;
            case 'm': return n * 30 * day;
            default: return n * 365 * day;
        }
    }

    /** GET /topdecks/{duration}: decks with favourites or views in the window, most favourites first, then views. */
    List<Deck> top(String duration, int limit) {
        long window = window(duration);
        long from = window == Long.MAX_VALUE ? Long.MIN_VALUE : System.currentTimeMillis() - window;
        Map<String, long[]> score = new HashMap<>();
        List<Deck> out = new ArrayList<>();
        for (Deck d : all()) {
            long f = 0;
            for (long t : favs.getOrDefault(d.id, Map.of()).values()) if (t >= from) f++;
            long v = 0;
            for (Event e : views.getOrDefault(d.id, List.of())) if (e.time >= from) v++;
            if (f + v == 0) continue;
            score.put(d.id, new long[] {f, v});
            out.add(d);
        }
        out.sort((a, b) -> {
            long[] x = score.get(a.id);
            long[] y = score.get(b.id);
            if (x[0] != y[0]) return Long.compare(y[0], x[0]);
            if (x[1] != y[1]) return Long.compare(y[1], x[1]);
            return Long.compare(b.createdAt, a.createdAt);
        });
        return out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
    }

    void view(String deckId, String user, long time) {
        views.computeIfAbsent(deckId, k -> new ArrayList<>()).add(new Event(user, time));
    }

    void fav(String deckId, String user, boolean on, long time) {
        Map<String, Long> m = favs.computeIfAbsent(deckId, k -> new LinkedHashMap<>());
        if (on) m.putIfAbsent(user, time);
        else m.remove(user);
    }

    long lastView(String deckId, String user) {
        long last = -1;
        for (Event e : views.getOrDefault(deckId, List.of())) {
            if (user != null && user.equals(e.user)) last = Math.max(last, e.time);
        }
        return last;
    }

    long favTime(String deckId, String user) {
        Long t = favs.getOrDefault(deckId, Map.of()).get(user);
        return t == null ? -1 : t;
    }

    int viewCount(String deckId) {
        return views.getOrDefault(deckId, List.of()).size();
    }

    int favCount(String deckId) {
        return favs.getOrDefault(deckId, Map.of()).size();
    }

    /** SharedDeck as the app's model names it (Gson default naming of the Kotlin properties). */
    JsonObject json(Deck d, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("user", displayName(d.owner));
        o.addProperty("icon", d.icon);
        o.addProperty("color", d.color);
        o.addProperty("userPic", picture(d.owner));
        o.addProperty("name", d.name == null ? "" : d.name);
        o.addProperty("note", d.note);
        o.addProperty("format", d.format);
        o.addProperty("view", viewCount(d.id));
        o.addProperty("favorite", favCount(d.id));
        o.addProperty("myView", viewer != null && lastView(d.id, viewer) >= 0);
        o.addProperty("myFav", viewer != null && favTime(d.id, viewer) >= 0);
        JsonObject cards = new JsonObject();
        for (Map.Entry<Integer, Integer> e : d.cards.entrySet()) cards.addProperty(e.getKey().toString(), e.getValue());
        o.add("cards", cards);
        return o;
    }

    /**
     * Card suggestions: every deck holding some of the given cards adds, to each of its other cards,
     * the number of given cards it holds. With no ids, each card scores the number of decks it is in.
     * Highest scores first, at most {@code limit}.
     */
    LinkedHashMap<String, Integer> suggest(Set<Integer> ids, int limit) {
        Map<Integer, Integer> score = new HashMap<>();
        for (Deck d : all()) {
            Set<Integer> cards = new HashSet<>(d.cards.keySet());
            int weight;
            if (ids.isEmpty()) {
                weight = 1;
            } else {
                weight = 0;
                for (Integer id : ids) if (cards.contains(id)) weight++;
            }
            if (weight == 0) continue;
            for (Integer c : cards) if (!ids.contains(c)) score.merge(c, weight, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(score.entrySet());
        entries.sort((a, b) -> a.getValue().equals(b.getValue())
                ? Integer.compare(a.getKey(), b.getKey()) : Integer.compare(b.getValue(), a.getValue()));
        LinkedHashMap<String, Integer> out = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> e : entries) {
            if (out.size() >= limit) break;
            out.put(e.getKey().toString(), e.getValue());
        }
        return out;
    }
}

// Stands in for the eBay Finding API (findItemsAdvanced, JSON) that view/CardPriceFragment calls through
// NetService.fetchEbay and model/Price.kt parses: a small list of listings made from the made-up cards'
// names and pack rarities, searched by the request's keywords.
package com.rentetec.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class EbayCatalog {

    static final class Item {
        final String id;
        final String title;
        final double price;
        final double shipping; // 0 = free
        final String condition;
        final String location;
        final String image;

        Item(String id, String title, double price, double shipping, String condition, String location, String image) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.shipping = shipping;
            this.condition = condition;
            this.location = location;
            this.image = image;
        }
    }

    private static final String[] CONDITIONS = {"New", "Like New", "Used"};
    private static final String[] LOCATIONS = {"Springfield, USA", "Harbor Town, USA", "Maple Bay, Canada", "Northgate, UK"};

    final List<Item> items = new ArrayList<>();

    /** One listing per pack printing of each card (one for a card in no pack); prices follow rarity. */
    EbayCatalog(CardData data) {
        int n = 0;
        for (CardData.CardRow c : data.cards) {
            List<String[]> printings = c.packs.isEmpty() ? List.<String[]>of(new String[] {null, "Common"}) : c.packs;
            for (String[] p : printings) {
                n++;
                double base = rarityPrice(p[1]) + (c.id % 7) * 0.35;
                String title = "Yugioh " + c.name + " " + p[1] + (p[0] == null ? "" : " - " + p[0]) + " 1st Edition";
                double shipping = n % 3 == 0 ? 0 : 0.99 + (n % 4) * 0.5;
                items.add(new Item(String.format(Locale.US, "90%08d", n), title, round(base), round(shipping),
                        CONDITIONS[n % CONDITIONS.length], LOCATIONS[n % LOCATIONS.length],
                        c.images.isEmpty() ? null : c.images.get(0)));
            }
        }
    }

    private static double rarityPrice(String rarity) {
        switch (rarity == null ? "" : rarity) {
            case "Secret Rare": return 24.5;
            case "Ultra Rare": return 12.0;
            case "Super Rare": return 5.5;
            case "Rare": return 1.75;
            default: return 0.45;
        }
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Words of the keywords (split on spaces, commas and '+'), without the game word every query starts with. */
    static List<String> words(String keywords) {
        List<String> out = new ArrayList<>();
        if (keywords == null) return out;
        for (String w : keywords.toLowerCase(Locale.ROOT).split("[\\s,+]+")) {
            if (!w.isEmpty() && !w.equals("yugioh")) out.add(w);
        }
        return out;
    }

    List<Item> search(String keywords, int limit) {
        List<String> words = words(keywords);
        List<Item> out = new ArrayList<>();
        for (Item it : items) {
            String t = it.title.toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                if (!t.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) out.add(it);
            if (out.size() >= limit) break;
        }
        return out;
    }

    /** findItemsAdvancedResponse[0].searchResult[0].item[] as Price.ebay reads it, plus itemSearchURL. */
    JsonObject response(String keywords, int limit, String baseUrl) {
        List<Item> found = search(keywords, limit);
        JsonArray itemArr = new JsonArray();
        for (Item it : found) {
            JsonObject o = new JsonObject();
            o.add("itemId", one(it.id));
            o.add("title", one(it.title));
            o.add("globalId", one("EBAY-US"));
            if (it.image != null) o.add("galleryURL", one(baseUrl + "/img/cards/s2q50/" + it.image + ".jpg"));
            o.add("viewItemURL", one(baseUrl + "/ebay/item/" + it.id));
            o.add("location", one(it.location));
            // country is always US here, even for a listing located in Canada or the UK, whereas
            // eBay gives each item's own country.
            o.add("country", one("US"));
            JsonObject price = new JsonObject();
            price.addProperty("@currencyId", "USD");
            price.addProperty("__value__", Double.toString(it.price));
            JsonObject selling = new JsonObject();
            selling.add("convertedCurrentPrice", arr(price));
            selling.add("sellingState", one("Active"));
            o.add("sellingStatus", arr(selling));
            JsonObject ship = new JsonObject();
            JsonObject cost = new JsonObject();
            cost.addProperty("@currencyId", "USD");
            cost.addProperty("__value__", Double.toString(it.shipping));
            ship.add("shippingServiceCost", arr(cost));
            ship.add("shippingType", one(it.shipping == 0 ? "Free" : "Flat"));
            o.add("shippingInfo", arr(ship));
            JsonObject cond = new JsonObject();
            cond.add("conditionDisplayName", one(it.condition));
            o.add("condition", arr(cond));
            itemArr.add(o);
        }
        JsonObject result = new JsonObject();
        result.addProperty("@count", Integer.toString(found.size()));
        result.add("item", itemArr);
        JsonObject pagination = new JsonObject();
        pagination.add("pageNumber", one("1"));
        pagination.add("entriesPerPage", one(Integer.toString(limit)));
        pagination.add("totalPages", one("1"));
        // search stops at limit, so totalEntries and @count here count only the matches returned
        // and totalPages is always 1; eBay's totalEntries counts every match across all pages.
        pagination.add("totalEntries", one(Integer.toString(found.size())));
        JsonObject resp = new JsonObject();
        resp.add("ack", one("Success"));
        resp.add("version", one("1.13.0"));
        resp.add("timestamp", one(CardData.dateText(System.currentTimeMillis()).replace(' ', 'T') + ".000Z"));
        resp.add("searchResult", arr(result));
        resp.add("paginationOutput", arr(pagination));
        resp.add("itemSearchURL", one(baseUrl + "/ebay/search?keywords="
                + URLEncoder.encode(keywords == null ? "" : keywords, StandardCharsets.UTF_8)));
        JsonObject root = new JsonObject();
        root.add("findItemsAdvancedResponse", arr(resp));
        return root;
    }

    Item find(String id) {
        for (Item it : items) if (it.id.equals(id)) return it;
        return null;
    }

    private static JsonArray one(String s) {
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }

    private static JsonArray arr(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}

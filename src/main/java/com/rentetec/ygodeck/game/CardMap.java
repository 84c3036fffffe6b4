/*
 * Loads every card whose id appears in any of the given collections with one database query and
 * keeps the cards in a SparseArray keyed by card id, so later lookups by id need no more database
 * access.
 */
package com.rentetec.ygodeck.game;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.model.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CardMap {
    SparseArray<Card> map;

    public CardMap(Context context, Collection<Integer>... cols) {
        DbAdapter db = new DbAdapter(context);
        List<Integer> ids = new ArrayList<>(80);
        for (Collection<Integer> col : cols) {
            for (Integer i : col) {
                ids.add(i);
            }
        }
        // The capacity is the number of collected ids plus ten. An id listed in several
        // collections still ends up under one key, because each later put overwrites the earlier
        // one.
        map = new SparseArray<>(ids.size() + 10);
        Cursor cursor = db.getCardsForDuel(ids);
        while (cursor.moveToNext()) {
            Card card = new Card(cursor);
            card.setDetail(cursor);
            map.put(card.getId(), card);
        }
        cursor.close();
        db.close();
    }

    /**
     * Returns null for an id that the query did not return.
     */
    public Card getCard(int id) {
        return map.get(id);
    }
}

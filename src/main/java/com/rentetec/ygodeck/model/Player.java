/*
 * Holds one player's game state: life points, lists of cards for deck, extra, hand, graveyard,
 * side and removed, plus 15 field slots. Each list and each field slot works as a stack whose top
 * is its last element, so cards are taken and peeked from the end. The four-argument constructor
 * creates empty hand, grave and removed lists and the field array, then shuffles the deck. The
 * no-argument constructor leaves every list null and is what Player$$Parcelable uses before it
 * fills the fields. @Parcel is what lets Player$$Parcelable read and write these package-private
 * fields.
 */
package com.rentetec.ygodeck.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.parceler.Parcel;

@Parcel
public class Player {
    /**
     * Both constructors start the player at 8000.
     */
    int lp = 8000;

    List<CardGame> mDecks;
    List<CardGame> mExtras;
    /**
     * Each index is a separate stack, and a slot stays null until setField first uses it.
     */
    List<CardGame>[] mFields;
    List<CardGame> mHands;
    List<CardGame> mGraves;
    List<CardGame> mSides;
    List<CardGame> mRemoves;
    Set<Integer> mIds;

    public Player() {

    }

    public Player(List<CardGame> decks, List<CardGame> extras, List<CardGame> sides, Set<Integer> ids) {
        mDecks = decks;
        mExtras = extras;
        mSides = sides;
        mIds = ids;

        mHands = new ArrayList<>();
        mGraves = new ArrayList<>();
        mRemoves = new ArrayList<>();
        // Valid slot indexes are 0 to 14, and every slot starts null.
        mFields = new ArrayList[15];
        // decks must already be non-null here, because the shuffle is applied to it directly.
        shuffleDeck();
    }

    // Location codes: 1 deck, 2 extra, 3 grave, 4 removed; anything else is the hand.
    public List<CardGame> getList(int loc) {
        List<CardGame> list;

        switch (loc) {
            case 1:
                list = mDecks;
                break;

            case 2:
                list = mExtras;
                break;

            case 3:
                list = mGraves;
                break;

            case 4:
                list = mRemoves;
                break;

            default:
                list = mHands;
        }

        return list;
    }

    public Collection<Integer> getIds() {
        // This is the player's own set, so changes a caller makes to it change the player.
        return mIds;
    }

    public List<CardGame> getDecks() {
        return mDecks;
    }

    public int getLp() {
        return lp;
    }

    public void setLp(int lp) {
        this.lp = lp;
    }

    public void shuffleDeck() {
        Collections.shuffle(mDecks);
    }

    public void draw() {
        draws(1);
    }

    /**
     * Stops early when the deck runs out, so a count of 3 with 2 cards left draws 2. Each card is
     * taken from the end of the deck and marked with position 4.
     */
    public void draws(int count) {
        CardGame card;

        while (count-- > 0 && !mDecks.isEmpty()) {
            card = pop(mDecks);
            card.setPosition(4);
            mHands.add(card);
        }
    }

    public void setField(int index, CardGame card) {
        // The slot's list is created on first use, and the card becomes the new top.
        if (mFields[index] == null) {
            mFields[index] = new ArrayList<>();
        }

        mFields[index].add(card);
    }

    public CardGame getField(int index) {
        CardGame card = null;

        // Returns null for a slot that is empty or has never been used.
        if (mFields[index] != null && !mFields[index].isEmpty()) {
            card = peek(mFields[index]);
        }

        return card;
    }

    public CardGame removeField(int index) {
        CardGame card = null;

        if (mFields[index] != null && !mFields[index].isEmpty()) {
            card = pop(mFields[index]);
        }

        return card;
    }

    // Overlay cards are inserted beneath the top card of the field stack.
    public void addOverlay(int index, CardGame card) {
        if (mFields[index] == null || mFields[index].isEmpty()) {
            setField(index, card);
        } else {
            // For example, the stack [A] becomes [B, A] when B is added, so peek still returns A.
            // The card is marked with position 0 whether or not it landed beneath another card.
            mFields[index].add(mFields[index].size() - 1, card);
        }
        card.setPosition(0);
    }

    public List<CardGame> getOverlays(int index) {
        List<CardGame> list = mFields[index];
        // The slot's own list, top card included, is returned only when it holds two or more
        // cards; otherwise the result is null.
        if (list != null && list.size() <= 1) {
            list = null;
        }

        return list;
    }

    /**
     * Callers must check that the list is non-empty, since an empty list makes index -1 throw.
     */
    private CardGame peek(List<CardGame> list) {
        return list.get(list.size() - 1);
    }

    private CardGame pop(List<CardGame> list) {
        return list.remove(list.size() - 1);
    }
}

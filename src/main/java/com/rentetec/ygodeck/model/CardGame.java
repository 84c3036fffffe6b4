/*
 * Holds a card's state during a game: its id, where 0 stands for a token, its position as bit
 * flags, and its stats, which reset sets to -1 while setting counter to 0.
 */
package com.rentetec.ygodeck.model;

import org.parceler.Parcel;

@Parcel
public class CardGame {
    public static final Card TOKEN = new Card();

    public static CardGame createToken() {
        return new CardGame(0);
    }

    public static final int POSITION_ATK = 0;
    public static final int POSITION_ATK_HIDE = 1;
    public static final int POSITION_DEF = 2;
    public static final int POSITION_DEF_HIDE = 3;
    public static final int POSITION_HIDE_ENEMY = 4;

    public int level;
    public int type;
    public int attribute;
    public int defend;
    public int attack;
    public int counter;
    // card id; 0 marks a token
    public int id;
    int mPosition;

    /**
     * With one argument the position is 1, POSITION_ATK_HIDE, so isHidden is true and isDef is
     * false.
     */
    public CardGame(int card) {
        this(card, 1);
    }

    public CardGame(int card, int position) {
        id = card;
        mPosition = position;
        reset();
    }

    public CardGame() {
        this(0);
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Bit 1 means hidden and bit 2 means defence, so position 3 is both, and position 4,
     * POSITION_HIDE_ENEMY, is neither for these two checks.
     */
    public boolean isHidden() {
        return (mPosition & POSITION_ATK_HIDE) == POSITION_ATK_HIDE;
    }

    public boolean isDef() {
        return (mPosition & POSITION_DEF) == POSITION_DEF;
    }

    public boolean isToken() {
        return id == 0;
    }

    public void reset() {
        level = -1;
        type = -1;
        attribute = -1;
        defend = -1;
        attack = -1;
        counter = 0;
    }
}

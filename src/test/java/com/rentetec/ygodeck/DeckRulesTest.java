package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;

import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.model.Deck;
import com.rentetec.ygodeck.model.DeckValidity;
import com.rentetec.ygodeck.model.Ydk;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;

/** The rules the deck jobs rest on: validity limits per format, YDK write and read. */
public class DeckRulesTest {
    private static Card card(int id, int color, int ban, int main, int side) {
        Card c = new Card();
        c.setId(id);
        c.setColor(color);
        c.setBanTcg(ban);
        c.setBanSpeed(ban);
        c.setNumMain(main);
        c.setNumSide(side);
        return c;
    }

    @Test
    public void validityLimitsPerFormat() {
        // TCG: a limited card twice is one over; 2 main cards are 38 short of 40: invalid = 1 + 38.
        DeckValidity tcg = new DeckValidity(1);
        tcg.add(card(1, 1, 1, 2, 0));
        tcg.check();
        assertEquals(1, tcg.getOverBan());
        assertEquals(39, tcg.getInvalid());
        // Re-adding the same card replaces its counts: 1 copy is within the limit.
        tcg.add(card(1, 1, 1, 1, 0));
        tcg.setOverBan(0);
        tcg.check();
        assertEquals(0, tcg.getOverBan());
        // Free format: no ban limit beyond 3 and any size up to 99; extra and side counted apart.
        DeckValidity free = new DeckValidity(0);
        free.add(card(1, 1, 1, 3, 0));
        free.add(card(2, 5, 3, 2, 1));
        free.check();
        assertEquals(0, free.getInvalid());
        assertEquals(Arrays.toString(new int[] {3, 2, 1}), Arrays.toString(free.getTotals()));
        // Speed duel: copies of limited cards are pooled, two different limited cards = one over.
        DeckValidity speed = new DeckValidity(3);
        speed.add(card(1, 1, 1, 1, 0));
        speed.add(card(2, 1, 1, 1, 0));
        speed.check();
        assertEquals(1, speed.getOverBan());
        // and 18 short of the 20 a speed deck needs: invalid = 1 + 18
        assertEquals(19, speed.getInvalid());
    }

    @Test
    public void ydkWrittenFromDeckReadsBackTheSame() throws Exception {
        Deck deck = new Deck("X", 2, "Round", "line one\nline two");
        Ydk out = new Ydk(deck);
        out.getMain().addAll(Arrays.asList("91000113", "91000113", "#ygodeckID-42"));
        out.getExtra().add("91000122");
        out.getSide().add("91000101");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out.writeTo(bytes);

        Ydk in = new Ydk("[Untitled]", 0, "");
        in.read(new StringReader("91000999\n" + bytes.toString("UTF-8")));
        assertEquals("Round", in.getName());
        assertEquals(2, in.getFormat());
        assertEquals("line one\nline two", in.getNote());
        assertEquals(out.getMain(), in.getMain());
        assertEquals(out.getExtra(), in.getExtra());
        assertEquals(out.getSide(), in.getSide());
        assertEquals(2, in.getMainTotal(113, 91000113));
        assertEquals(1, in.getMainTotal(42, 0));
        assertEquals("0 OR id IN (42) OR serial IN (91000113, 91000122, 91000101)", in.getSqlWhere());
    }
}
